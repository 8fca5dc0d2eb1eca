package cn.jj.rn.discovery.imenum;

/**
 * Kinds of the IM kernel's groups (SNS) by their TID.
 */
public class SNSEnum {
    public enum SnsTidType {
        TK_SNS_ENUM_SNSTYPE_COMMUNE(4);

        public final int initIndex;

        SnsTidType(int initIndex) {
            this.initIndex = initIndex;
        }
    }
}
