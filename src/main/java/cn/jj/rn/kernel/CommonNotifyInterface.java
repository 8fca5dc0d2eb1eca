package cn.jj.rn.kernel;

/**
 * What the IM kernel reports: the app's notifier (KernelNotify) overrides what it handles; the rest
 * is ignored.
 */
public class CommonNotifyInterface {

    public void OnConnect(boolean result) {}

    public void OnDisconnect() {}

    public void OnLogin(ResLoginModel result) {}

    public void OnMessage(MessageModel msg) {}

    public void OnTeamRoundMessage(MessageModel msg) {}

    public void OnReceiveGoods(MessageModel msg) {}

    public void OnGiveGoodCheck(ResGiveGoodsCheckModel resGiveGoodsCheckModel) {}

    public void OnGiveGoods(long result) {}

    public void OnGetUserMoney(UserMoneyModel userMoneyModel) {}

    public void onGetUserProperty(UserPtrVector users) {}

    public void onGetSnsProperty(SnsGroupPtrVector groups) {}

    public void onSnsExit(int cid, int tid, int pid, boolean isOk) {}

    public void onSnsDismiss(int cid, int tid, int pid, boolean isOk) {}

    public void onSnsDeleteMember(int cid, int tid, int pid, boolean isOk) {}

    public void onCreateSns(SnsGroup group, boolean isOk) {}

    public void onModifyUserSignProperty(boolean isSuccess, long userId, JJString signure) {}

    public void onModifySnsReceiveType(int cid, int tid, int pid, int receiveType) {}

    public void onModifyGroupIntroduction(int cid, int tid, int pid, JJString introduction) {}

    public void onModifyGroupInviteType(int cid, int tid, int pid, int joinType) {}

    public void OnDeleteRoster(long uid, boolean is_ok) {}

    public void onJoinSns(int cid, int tid, int pid, boolean is_ok) {}

    public void onAddSnsMember(int cid, int tid, int pid, boolean is_ok) {}

    public void onInviteSnsAck(SnsGroup groupInfo, long operatorId, JJString operatorName, int receiveType, JJString receiveDetail, boolean isSuccess) {}

    public void onInviteUserToSnsAck(int cid, int tid, int pid, boolean is_ok) {}

    public void onInviteFromOther(SnsGroup groupInfo, long operatorId, JJString operatorName) {}

    public void OnAddOrReplyRoster(AddRosterModel result, boolean is_ok) {}

    public void OnGetRosterAddSetting(RosterAddSetting result) {}

    public void OnSnsMemberOnlineStatus(long uid, long onlineStatus) {}

    public void onSnsMemberPrevent(int tid, int cid, int pid, long memberId, int prevent) {}

    public void OnSessionChanged(SessionItemModel session) {}

    public void OnSessionUnreadCountIncrease(IDModel sessionId) {}

    public long onGetTicketTime() {
        return 0;
    }

    public void onApplyAck(int cid, int tid, int pid, boolean isSuccess) {}

    public void onApplySnsAck(SnsGroup groupInfo, long operatorId, JJString operatorName, int receiveType, JJString receiveDetail, boolean isSuccess) {}

    public void onApplyFromOther(SnsGroup groupInfo, long operatorId, JJString operatorName, JJString needChecking) {}

    public void OnStartInitLocalData() {}

    public void onCreateTempSns(int tid, int pid) {}

    public void onDeleteSnsTempSns(int tid, int isShow) {}
}
