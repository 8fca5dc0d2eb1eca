package cn.jj.rn.discovery.provider;

import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.util.EventUtil;
import cn.jj.rn.discovery.imenum.SNSEnum;
import cn.jj.rn.discovery.util.DSYStringUtil;
import cn.jj.rn.kernel.GroupInterface;
import cn.jj.rn.kernel.MessageModel;
import cn.jj.rn.kernel.SnsGroup;
import cn.jj.rn.kernel.UserInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Friends, groups and team (组局) invitations as the lobby asks for them: groups come from the IM kernel,
 * invitations from the team messages it delivers, friends added here.
 */
public class TeamProvider {
    /** Record type of a team message that asks to join (others are invitations). */
    public static final int RECORD_TYPE_ASK = 2;
    private static final TeamProvider instance = new TeamProvider();
    private final Set<String> friends = new LinkedHashSet<>();
    private final List<MessageModel> teamMessages = new ArrayList<>();

    public static TeamProvider getInstance() {
        return instance;
    }

    /**
     * JS gets the friends as event "onRosterList" {"list": [uid...]}.
     */
    public synchronized void getRosterListAsync() {
        WritableMap params = Arguments.createMap();
        params.putString("list", JSONArray.toJSONString(new ArrayList<>(friends)));
        EventUtil.sendEvent(ContextHolder.getReactApplicationContext(), "onRosterList", params);
    }

    public synchronized String addFriend(String uid) {
        return friends.add(uid) ? "1" : "0";
    }

    public synchronized String isFriend(String uid) {
        return friends.contains(uid) ? "1" : "0";
    }

    private SnsGroup findGroup(int cid, int tid) {
        for (SnsGroup group : GroupInterface.getGroup()) {
            if (group.getCid() == cid && (tid < 0 || group.getTid() == tid)) {
                return group;
            }
        }
        return null;
    }

    public String haveCommune() {
        for (SnsGroup group : GroupInterface.getGroup()) {
            if (group.getTid() == SNSEnum.SnsTidType.TK_SNS_ENUM_SNSTYPE_COMMUNE.initIndex) {
                return "1";
            }
        }
        return "0";
    }

    public boolean isSnsExist(int cid, int tid, int pid) {
        SnsGroup group = findGroup(cid, tid);
        return group != null && group.getPid() == pid;
    }

    /**
     * A temporary organisation becomes a fixed commune: 0, or -1 when the kernel has no group cid.
     */
    public int SetTempOrg2FixedSns(int cid) {
        SnsGroup group = findGroup(cid, -1);
        if (group == null) {
            return -1;
        }
        group.setTid(SNSEnum.SnsTidType.TK_SNS_ENUM_SNSTYPE_COMMUNE.initIndex);
        return 0;
    }

    public synchronized void handleTeamMsg(MessageModel msg) {
        teamMessages.add(msg);
    }

    private synchronized String list(boolean own, boolean asks) {
        long ownId = UserInterface.getOwn().getUserId();
        JSONArray list = new JSONArray();
        for (MessageModel msg : teamMessages) {
            boolean isOwn = msg.getSender().getID() == ownId;
            if (isOwn == own && (msg.getRecordType() == RECORD_TYPE_ASK) == asks) {
                JSONObject item = new JSONObject();
                item.put("senderId", msg.getSender().getID());
                item.put("receiverId", msg.getReceiver().getID());
                item.put("content", DSYStringUtil.convertJJString(msg.getContentXML()));
                item.put("timestamp", msg.getTimestamp());
                list.add(item);
            }
        }
        return list.toJSONString();
    }

    public String getOwnTeamInviteMsg(String data) {
        return list(true, false);
    }

    public String getOtherTeamInviteMsgList(String data) {
        return list(false, false);
    }

    public String getOtherTeamAskMsgList(JSONObject roster) {
        return list(false, true);
    }
}
