/*
 * Receives callbacks from the native kernel layer, copies each result into a Bundle under fixed
 * string keys, and posts it as a Message whose what is one of the integer codes below. Every post
 * goes through notifyMessage to the one static DolphinHandler, so setHandler must run before
 * events arrive, or they are dropped without error. A few callbacks also change other state:
 * OnLogin updates LoginProvider, OnTeamRoundMessage hands the message to TeamProvider, and the two
 * temp-group callbacks send a JSON string to the notify host instead of the handler. Many
 * callbacks follow their own message with a data-less KEY_SEND_UNREAD_MSG.
 */
package cn.jj.rn.discovery.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import cn.jj.rn.common.util.NotifyHostUtil;
import cn.jj.rn.discovery.DiscoveryBridge;
import cn.jj.rn.discovery.provider.LoginProvider;
import cn.jj.rn.discovery.provider.TeamProvider;
import cn.jj.rn.discovery.util.DSYStringUtil;
import cn.jj.rn.discovery.util.DolphinHandler;
import cn.jj.rn.kernel.AddRosterModel;
import cn.jj.rn.kernel.CommonNotifyInterface;
import cn.jj.rn.kernel.IDModel;
import cn.jj.rn.kernel.JJString;
import cn.jj.rn.kernel.MessageModel;
import cn.jj.rn.kernel.ResGiveGoodsCheckModel;
import cn.jj.rn.kernel.ResLoginModel;
import cn.jj.rn.kernel.RosterAddSetting;
import cn.jj.rn.kernel.SessionItemModel;
import cn.jj.rn.kernel.SnsGroup;
import cn.jj.rn.kernel.SnsGroupPtrVector;
import cn.jj.rn.kernel.User;
import cn.jj.rn.kernel.UserInfoModel;
import cn.jj.rn.kernel.UserMoneyModel;
import cn.jj.rn.kernel.UserPtrVector;

import com.alibaba.fastjson.JSONObject;

public class KernelNotify extends CommonNotifyInterface {

	/**
	 * Lazily created by getInstance; the private constructor keeps this the only instance.
	 */
	private static KernelNotify instance;
	/**
	 * Bundle key names that readers on the handler side look up. Changing a string here changes
	 * what they must read; only KEY_UID, KEY_LOGIN_RESULT and KEY_JOIN_TYPE are visible outside
	 * this class.
	 */
	private static final String KEY_USER_OBJECT = "user_object";
	private static final String KEY_PRESENT_UID = "present_uid";
	private static final String KEY_PRESENT_BALANCE = "present_balance";
	private static final String KEY_PRESENT_MOBILE_BIND = "present_mobile_bind";
	private static final String KEY_RECV_UID = "recv_uid";
	private static final String KEY_RECV_BALANCE = "recv_balance";
	private static final String KEY_RECV_MOBILE_BIND = "recv_mobile_bind";
	private static final String KEY_PRESENT_SCHEME_ID = "present_scheme_id";
	private static final String KEY_RESERVE_1 = "reserve_1";
	private static final String KEY_RESERVE_2 = "reserve_2";
	private static final String KEY_NAME = "nickName";
	public static final String KEY_UID = "uid";
	private static final String KEY_MASTER_SCORE = "jjMasterScore";
	private static final String KEY_EXP = "exp";
	private static final String KEY_AVATAR = "avatar";
	private static final String KEY_SIGN = "signure";
	private static final String KEY_CID = "cid";
	private static final String KEY_TID = "tid";
	private static final String KEY_PID = "pid";
	private static final String KEY_GROUP_AVATAR = "group_avatar";
	private static final String KEY_COUNT = "count";
	private static final String KEY_GROUP_INFO = "info";
	private static final String KEY_OWNER_NICK = "owner_nick";
	private static final String KEY_CREATER = "creater";
	private static final String KEY_CREATE_TIME = "create_time";
	private static final String KEY_GROUP_NAME = "name";
	private static final String KEY_SENDER_AVATAR = "sender_avatar";
	private static final String KEY_SENDER_ID = "sender_id";
	private static final String KEY_SENDER_NAME = "sender_name";
	private static final String KEY_RECEIVER_AVATAR = "receiver_avatar";
	private static final String KEY_RECEIVER_ID = "receiver_id";
	private static final String KEY_RECEIVER_NAME = "receiver_name";
	private static final String KEY_FINDID = "find_id";
	private static final String KEY_TRANS_TYPE_PARAM = "trans_type_param";
	private static final String KEY_TRANS_TYPE = "trans_type";
	private static final String KEY_ONLINE_STATE = "online_state";
	private static final String KEY_PREVENT = "prevent";
	private static final String KEY_IS_OK = "is_ok";
	private static final String KEY_RECEIVE_TYPE = "receive_type";
	private static final String KEY_ID = "_id";
	private static final String KEY_CREATE_AT = "createdAt";
	private static final String KEY_READ_STATUS = "read_status";
	private static final String KEY_FEEDBACK = "feed_back";
	private static final String KEY_RECORD_TYPE = "record_type";
	private static final String KEY_I64MSG_BUSINESS_ID = "I64MsgBusinessID";
	private static final String KEY_RESERVE_FLAG = "reserve_flag";
	private static final String KEY_TIMESTAMP = "timestamp";
	private static final String KEY_CONTENT_XML = "content_xml";
	/**
	 * Second set of key names, written next to the older ones in onGetSnsProperty and
	 * OnGetRosterAddSetting, so each value appears under both names.
	 */
	private static final String KEY_NEW_CREATE_TIME = "createTime";
	private static final String KEY_NEW_COUNT = "memberCount";
	private static final String KEY_NEW_GROUP_INFO = "groupInfo";
	private static final String KEY_NEW_OWNER_NICK = "ownerName";
	/**
	 * Same string as KEY_AVATAR; they never share a bundle here, since KEY_AVATAR goes only into
	 * user-property bundles and this one only into group-property bundles.
	 */
	private static final String KEY_NEW_GROUP_AVATAR = "avatar";
	private static final String KEY_NEW_JOIN_TYPE = "joinType";
	private static final String KEY_NEW_GROUP_NOTO = "note";

	public static final String KEY_LOGIN_RESULT = "login_result";
	public static final String KEY_JOIN_TYPE = "join_type";

	private final String TAG = "RNN_Notify";
	
	/**
	 * Message.what codes; handler code tells events apart only by these values, so each must stay
	 * distinct from the others.
	 */
	public static final int KEY_CONNECT_ERROR = 0x01;
	public static final int KEY_CONNECT_OK = 0x02;
	public static final int KEY_LOGIN = 0x03;//JJ登录

	public static final int KEY_MESSAGE = 0x65;//消息
	
	public static final int KEY_GET_USER_PROPERTY = 0x66;

	public static final int KEY_GET_GROUP_PROPERTY = 0x67;
	public static final int KEY_CREATE_GROUP = 0x68;
	
	public static final int KEY_SESSION_CHANGED = 0x64;
	
	public static final int KEY_ROSTER_DELETE = 0xCA;

	//群操作
	public static final int KEY_SNS_EXIT = 0x12D;
	public static final int KEY_SNS_DISMISS = 0x12E;
	public static final int KEY_SNS_DELETE_MEMBER = 0x133;
	public static final int KEY_ADD_OR_REPLY_ROSTER = 0x137;

	public static final int KEY_MODIFY_SNS_RECEIVE_TYPE = 0x12F;
	public static final int KEY_MODIFY_GROUP_INTRODUCTION = 0x12C;
	public static final int KEY_MODIFY_GROUP_INVITE_TYPE = 0x130;
	public static final int KEY_GET_ROSTER_ADD_SETTING = 0x135;
	public static final int KEY_JOIN_SNS = 0x139;
	public static final int KEY_MODIFY_USER_SIGN_PROPERTY = 0x138;
	public static final int KEY_GIVE_GOODS_CHECK = 0x136;
	/**
	 * Shared by onInviteSnsAck (bundle holds only is_ok) and onInviteUserToSnsAck (cid, tid, pid
	 * and "isOk"), so a reader of this code cannot rely on either layout.
	 */
	public static final int KEY_INVITEUSER_TOSNS_ACK = 0x13D;
	public static final int KEY_SNS_MEMBER_ONLINE_STATUS = 0x131;
	public static final int KEY_SNS_MEMBER_PREVENT = 0x132;
	public static final int KEY_TEAM_ROUND_MESSAGE = 0x134;

	//UserMoney
	public static final int KEY_GET_USE_MONEY = 0x13B;
	public static final int KEY_GIVE_GOODS = 0x13A;

	public static final int KEY_SEND_UNREAD_MSG  = 0x13C;
	public static final int KEY_INIT_LOCALDATA_END = 0x13E;

	/**
	 * Static, so it is shared by all callers; setHandler replaces it, and while it is null every
	 * notification is discarded.
	 */
	private static DolphinHandler handler;
	
	private KernelNotify(){
		
	}
	
	/**
	 * Synchronized so that two threads calling at once cannot build two instances.
	 */
	public synchronized static CommonNotifyInterface getInstance(){
		if(instance == null){
			instance = new KernelNotify();
		}
		return instance;
	}
	
	/**
	 * Wraps key as the message's what and attaches bundle as its data. With a null bundle the
	 * message carries no data, and with no handler set nothing is sent.
	 */
	private void notifyMessage(int key, Bundle bundle) {
		if (handler != null) {
			Message msg = handler.obtainMessage(key);
			if (bundle != null) {
				msg.setData(bundle);
			}
			handler.sendMessage(msg);
		}
	}

	@Override
	public void OnConnect(boolean result) {
		Bundle bundle = new Bundle();
		// Reads the flag at callback time, so the receiver learns which login path was active when
		// the connection changed.
		bundle.putBoolean("loginByJs", LoginProvider.getInstance().isLoginByJs);
		bundle.putBoolean("result", result);
		notifyMessage(KEY_CONNECT_OK, bundle);
	}

	@Override
	public void OnDisconnect() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("loginByJs", LoginProvider.getInstance().isLoginByJs);
		notifyMessage(KEY_CONNECT_ERROR, bundle);
	}

	@Override
	public void OnLogin(ResLoginModel result) {
		// A null result counts as failure. On success the reconnect counter goes back to 0 before
		// the state becomes LOGINED; any other outcome sets LOGINFAILED. The bundle's "result"
		// repeats the same test, so it matches the state just set.
		if(result != null && result.getIsSuccess()){
			//断线重连的计数器清0
			LoginProvider.reconnectTime = 0;
			LoginProvider.getInstance().setLoginState(LoginProvider.LoginTypeEnum.LOGINED.initIndex);
		}else{
			LoginProvider.getInstance().setLoginState(LoginProvider.LoginTypeEnum.LOGINFAILED.initIndex);
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean("loginByJs", LoginProvider.getInstance().isLoginByJs);
		bundle.putBoolean("result", result != null && result.getIsSuccess());
		notifyMessage(KEY_LOGIN, bundle);
	}
	
	@Override
	public void OnMessage(MessageModel msg) {
		// Only trans types 1 and 2 are forwarded; any other type posts nothing, not even the
		// unread notice.
		if(msg.getTransType() == 2 || msg.getTransType() == 1){
			if(!(msg.getTransType() == 2 && msg.getTransType() == 4)){
				Bundle bundle = new Bundle();
				bundle.putString("content", DSYStringUtil.convertJJString(msg.getContentXML()));
				IDModel cid = msg.getSnsID();
				bundle.putInt(KEY_CID, cid.getCID());
				// pid is stored as a double here, while OnTeamRoundMessage stores it as an int; a
				// reader must use the getter that matches the event, because Bundle returns the
				// default for a key holding a different type.
				bundle.putDouble(KEY_PID, cid.getPID());
				bundle.putInt(KEY_TID, cid.getTID());
				bundle.putInt(KEY_FINDID, cid.getFindID());
				// Numeric fields go in as doubles; long values above 2^53 lose precision, e.g.
				// 2^53+1 is read back as 2^53.
				bundle.putDouble(KEY_TRANS_TYPE, msg.getTransType());
				bundle.putDouble(KEY_TRANS_TYPE_PARAM, msg.getTransTypeParam());
				bundle.putDouble(KEY_READ_STATUS, msg.getReadStatus());
				bundle.putDouble(KEY_FEEDBACK, msg.getFeedback());
				bundle.putDouble(KEY_RECORD_TYPE, msg.getRecordType());
				bundle.putDouble(KEY_I64MSG_BUSINESS_ID, msg.getI64MsgBusinessID());
				bundle.putDouble(KEY_RESERVE_FLAG, msg.getReserveFlag());
				double times = msg.getTimestamp();
				// The one timestamp fills both _id and createdAt.
				bundle.putDouble(KEY_ID, times);
				bundle.putDouble(KEY_CREATE_AT, times);
				UserInfoModel receiver = msg.getReceiver();
				bundle.putInt("group_creator", receiver.getExtraInfo2());
				bundle.putDouble(KEY_RECEIVER_ID, receiver.getID());
				bundle.putString(KEY_RECEIVER_NAME, DSYStringUtil.convertJJString(receiver.getNickName()));
				// Avatars are sent as decimal strings, e.g. a value of 12 becomes "12".
				bundle.putString(KEY_RECEIVER_AVATAR, String.valueOf(receiver.getAvatar()));
				UserInfoModel sender = msg.getSender();
				long sender_id = sender.getID();
				bundle.putDouble(KEY_SENDER_ID, sender_id);
				String sender_name = DSYStringUtil.convertJJString(sender.getNickName());
				bundle.putString(KEY_SENDER_NAME, sender_name);
				long sender_avatar = sender.getAvatar();
				bundle.putString(KEY_SENDER_AVATAR, String.valueOf(sender_avatar));

				// The message is posted first and the unread-count notice right after it, in that
				// order.
				notifyMessage(KEY_MESSAGE, bundle);
				notifyMessage(KEY_SEND_UNREAD_MSG, null);
			}
		}
	}

	@Override
	public void OnTeamRoundMessage(MessageModel msg) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_CID, msg.getSnsID().getCID());
		bundle.putInt(KEY_TID, msg.getSnsID().getTID());
		// intValue keeps only the low 32 bits of pid, e.g. 4294967297 becomes 1.
		bundle.putInt(KEY_PID, Long.valueOf(msg.getSnsID().getPID()).intValue());
		bundle.putInt(KEY_FINDID, msg.getSnsID().getFindID());
		bundle.putDouble(KEY_RECORD_TYPE, msg.getRecordType());
		bundle.putDouble(KEY_TRANS_TYPE, msg.getTransType());
		bundle.putDouble(KEY_TRANS_TYPE_PARAM, msg.getTransTypeParam());
		bundle.putDouble(KEY_SENDER_ID, msg.getSender().getID());
		bundle.putString(KEY_SENDER_NAME, DSYStringUtil.convertJJString(msg.getSender().getNickName()));
		bundle.putDouble(KEY_RECEIVER_ID, msg.getReceiver().getID());
		bundle.putString(KEY_RECEIVER_NAME, DSYStringUtil.convertJJString(msg.getReceiver().getNickName()));
		bundle.putString(KEY_CONTENT_XML, DSYStringUtil.convertJJString(msg.getContentXML()));
		bundle.putDouble(KEY_TIMESTAMP, msg.getTimestamp());
		bundle.putDouble(KEY_FEEDBACK, msg.getFeedback());
		bundle.putDouble(KEY_READ_STATUS, msg.getReadStatus());
		bundle.putDouble(KEY_RESERVE_FLAG, msg.getReserveFlag());
		bundle.putDouble(KEY_I64MSG_BUSINESS_ID, msg.getI64MsgBusinessID());
		notifyMessage(KEY_TEAM_ROUND_MESSAGE, bundle);
		// TeamProvider gets the raw MessageModel after the bundle is posted; the unread notice is
		// sent last.
		TeamProvider.getInstance().handleTeamMsg(msg);
		notifyMessage(KEY_SEND_UNREAD_MSG, null);
	}
	
	@Override
	public void OnReceiveGoods(MessageModel msg) {
		
	}

	@Override
	public void OnGiveGoodCheck(ResGiveGoodsCheckModel resGiveGoodsCheckModel) {
		Bundle bundle = new Bundle();
		// Every field is sent as a double, so the same 2^53 precision limit applies to ids and
		// balances.
		bundle.putDouble(KEY_USER_OBJECT, resGiveGoodsCheckModel.getUserObject());
		bundle.putDouble(KEY_PRESENT_UID, resGiveGoodsCheckModel.getPresentUID());
		bundle.putDouble(KEY_PRESENT_BALANCE, resGiveGoodsCheckModel.getPresentBalance());
		bundle.putDouble(KEY_PRESENT_MOBILE_BIND, resGiveGoodsCheckModel.getPresentMobileBind());
		bundle.putDouble(KEY_RECV_UID, resGiveGoodsCheckModel.getRecvUID());
		bundle.putDouble(KEY_RECV_BALANCE, resGiveGoodsCheckModel.getRecvBalance());
		bundle.putDouble(KEY_RECV_MOBILE_BIND, resGiveGoodsCheckModel.getRecvMobileBind());
		bundle.putDouble(KEY_PRESENT_SCHEME_ID, resGiveGoodsCheckModel.getPresentSchemeID());
		bundle.putDouble(KEY_RESERVE_1, resGiveGoodsCheckModel.getReserve1());
		bundle.putDouble(KEY_RESERVE_2, resGiveGoodsCheckModel.getReserve2());
		notifyMessage(KEY_GIVE_GOODS_CHECK, bundle);
	}

	@Override
	public void OnGiveGoods(long result) {
		Bundle bundle = new Bundle();
		// The long result is narrowed to int; values outside the int range wrap.
		bundle.putInt("code", (int)result);
		notifyMessage(KEY_GIVE_GOODS, bundle);
		notifyMessage(KEY_SEND_UNREAD_MSG, null);
	}

	@Override
	public void OnGetUserMoney(UserMoneyModel userMoneyModel) {
		Bundle bundle = new Bundle();
		bundle.putDouble("UserID", userMoneyModel.getUserID());
		bundle.putDouble("MATID", userMoneyModel.getMATID());
		bundle.putDouble("CoinVC", userMoneyModel.getCoinVC());
		bundle.putDouble("BonusVC", userMoneyModel.getBonusVC());
		bundle.putDouble("GoldVC", userMoneyModel.getGoldVC());
		bundle.putDouble("CertVC", userMoneyModel.getCertVC());
		notifyMessage(KEY_GET_USE_MONEY, bundle);
	}

	@Override
	public void onGetUserProperty(UserPtrVector users) {
		Bundle bundle = new Bundle();
		// Only the first user in the vector is reported. A null or empty vector yields a bundle
		// with uid 0 and no other keys, which is the only empty-result marker.
		if (null != users && users.size() > 0) {
		User user = users.get(0);
		bundle.putString(KEY_NAME, DSYStringUtil.convertJJString(user.getNiceName()));
		// Narrowed with intValue, so user ids above Integer.MAX_VALUE wrap to other numbers.
		bundle.putInt(KEY_UID, Long.valueOf(user.getUserId()).intValue());
		bundle.putInt(KEY_AVATAR, user.getFigure());
		bundle.putInt(KEY_EXP, user.getJjScore());
		bundle.putInt(KEY_MASTER_SCORE, user.getJjMasterScore());
		bundle.putString(KEY_SIGN, DSYStringUtil.convertJJString(user.getSignure()));
		bundle.putInt("vip", user.getVip());
		bundle.putInt("miniCrown", user.getMiniCrown());
		bundle.putInt("monthCrown", user.getMonthCrown());
		bundle.putInt("yearCrown", user.getYearCrown());
		}else{
			bundle.putInt(KEY_UID, 0);
		}
		notifyMessage(KEY_GET_USER_PROPERTY, bundle);
	}

	@Override
	public void onGetSnsProperty(SnsGroupPtrVector groups) {

		// Only the first group is used; a null or empty vector posts the message with no data at
		// all.
		if (null != groups && groups.size() > 0) {
		SnsGroup group = groups.get(0);
		Bundle bundle = new Bundle();
		bundle.putString(KEY_GROUP_NAME, DSYStringUtil.convertJJString(group.getName()));
		bundle.putDouble(KEY_CID, group.getCid());
		bundle.putDouble(KEY_TID, group.getTid());
		bundle.putDouble(KEY_PID, group.getPid());
		bundle.putString(KEY_GROUP_AVATAR, DSYStringUtil.convertJJString(group.getImageUrls()));
		bundle.putInt(KEY_COUNT, group.getMemberCount());
		bundle.putString(KEY_GROUP_INFO, DSYStringUtil.convertJJString(group.getGroupInfo()));
		bundle.putString(KEY_OWNER_NICK, DSYStringUtil.convertJJString(group.getOwnerNickname()));
		bundle.putInt(KEY_CREATER, group.getCreater());
		bundle.putInt(KEY_CREATE_TIME, group.getCreateTime());

		// Join type and note exist only under the new key names; the remaining values are written
		// twice.
		bundle.putInt(KEY_NEW_JOIN_TYPE, group.getJoinType());
		bundle.putInt(KEY_NEW_CREATE_TIME, group.getCreateTime());
		bundle.putInt(KEY_NEW_COUNT, group.getMemberCount());
		bundle.putString(KEY_NEW_GROUP_NOTO, DSYStringUtil.convertJJString(group.getNote()));
		bundle.putString(KEY_NEW_GROUP_INFO, DSYStringUtil.convertJJString(group.getGroupInfo()));
		bundle.putString(KEY_NEW_GROUP_AVATAR, DSYStringUtil.convertJJString(group.getImageUrls()));
		bundle.putString(KEY_NEW_OWNER_NICK, DSYStringUtil.convertJJString(group.getOwnerNickname()));
		notifyMessage(KEY_GET_GROUP_PROPERTY, bundle);
		}else{
			notifyMessage(KEY_GET_GROUP_PROPERTY, null);
		}
	}
	
	@Override
	public void onSnsExit(int cid, int tid, int pid, boolean isOk) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_CID, cid);
		bundle.putInt(KEY_TID, tid);
		bundle.putInt(KEY_PID, pid);
		bundle.putBoolean(KEY_IS_OK, isOk);
		notifyMessage(KEY_SNS_EXIT, bundle);
	}
	
	@Override
	public void onSnsDismiss(int cid, int tid, int pid, boolean isOk) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_CID, cid);
		bundle.putInt(KEY_TID, tid);
		bundle.putInt(KEY_PID, pid);
		bundle.putBoolean(KEY_IS_OK, isOk);
		notifyMessage(KEY_SNS_DISMISS, bundle);
		notifyMessage(KEY_SEND_UNREAD_MSG, null);
	}
	
	@Override
	public void onSnsDeleteMember(int cid, int tid, int pid, boolean isOk) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_CID, cid);
		bundle.putInt(KEY_TID, tid);
		bundle.putInt(KEY_PID, pid);
		bundle.putBoolean(KEY_IS_OK, isOk);
		notifyMessage(KEY_SNS_DELETE_MEMBER, bundle);
		notifyMessage(KEY_SEND_UNREAD_MSG, null);
	}

	@Override
	public void onCreateSns(SnsGroup group, boolean isOk) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_GROUP_NAME, DSYStringUtil.convertJJString(group.getName()));
		bundle.putDouble(KEY_CID, group.getCid());
		bundle.putDouble(KEY_TID, group.getTid());
		bundle.putDouble(KEY_PID, group.getPid());
		bundle.putString(KEY_GROUP_AVATAR, DSYStringUtil.convertJJString(group.getImageUrls()));
		bundle.putInt(KEY_COUNT, group.getMemberCount());
		bundle.putString(KEY_GROUP_INFO, DSYStringUtil.convertJJString(group.getGroupInfo()));
		bundle.putString(KEY_OWNER_NICK, DSYStringUtil.convertJJString(group.getOwnerNickname()));
		bundle.putInt(KEY_CREATER, group.getCreater());
		bundle.putInt(KEY_CREATE_TIME, group.getCreateTime());
		notifyMessage(KEY_CREATE_GROUP, bundle);
	}

	@Override
	public void onModifyUserSignProperty(boolean isSuccess, long userId, JJString signure) {
		Bundle bundle = new Bundle();
		// The user id is narrowed to int, as in onGetUserProperty.
		bundle.putInt(KEY_UID, Long.valueOf(userId).intValue());
		bundle.putString(KEY_SIGN, DSYStringUtil.convertJJString(signure));
		bundle.putBoolean("isSuccess", isSuccess);
		notifyMessage(KEY_MODIFY_USER_SIGN_PROPERTY, bundle);
	}

	@Override
	public void onModifySnsReceiveType(int cid, int tid, int pid, int receiveType) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_CID, cid);
		bundle.putInt(KEY_TID, tid);
		bundle.putInt(KEY_PID, pid);
		bundle.putInt(KEY_RECEIVE_TYPE, receiveType);
		notifyMessage(KEY_MODIFY_SNS_RECEIVE_TYPE, bundle);
	}

	@Override
	public void onModifyGroupIntroduction(int cid, int tid, int pid, JJString introduction) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_CID, cid);
		bundle.putInt(KEY_TID, tid);
		bundle.putInt(KEY_PID, pid);
		notifyMessage(KEY_MODIFY_GROUP_INTRODUCTION, bundle);
	}

	@Override
	public void onModifyGroupInviteType(int cid, int tid, int pid, int joinType) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_CID, cid);
		bundle.putInt(KEY_TID, tid);
		bundle.putInt(KEY_PID, pid);
		bundle.putInt(KEY_JOIN_TYPE, joinType);
		notifyMessage(KEY_MODIFY_GROUP_INVITE_TYPE, bundle);
	}

	@Override
	public void OnDeleteRoster(long uid, boolean is_ok) {
		Bundle bundle = new Bundle();
		// Stored with putLong here, while the other callbacks store uid with putInt, so a reader
		// of KEY_ROSTER_DELETE must call getLong.
		bundle.putLong(KEY_UID, uid);
		bundle.putBoolean(KEY_IS_OK, is_ok);
		notifyMessage(KEY_ROSTER_DELETE, bundle);
	}

	@Override
	public void onJoinSns(int cid, int tid, int pid, boolean is_ok) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_CID, cid);
		bundle.putInt(KEY_TID, tid);
		bundle.putInt(KEY_PID, pid);
		// Uses the key "isOk", not KEY_IS_OK ("is_ok"), so readers of KEY_JOIN_SNS must look up
		// this exact spelling.
		bundle.putBoolean("isOk", is_ok);
		notifyMessage(KEY_JOIN_SNS, bundle);
	}

	@Override
	public void onAddSnsMember(int cid, int tid, int pid, boolean is_ok) {
		// Posts only the data-less unread notice; the group ids and outcome are not forwarded.
		notifyMessage(KEY_SEND_UNREAD_MSG, null);
	}

	@Override
	public void onInviteSnsAck(SnsGroup groupInfo, long operatorId, JJString operatorName, int receiveType, JJString receiveDetail, boolean isSuccess) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(KEY_IS_OK, isSuccess);
		notifyMessage(KEY_INVITEUSER_TOSNS_ACK, bundle);
		notifyMessage(KEY_SEND_UNREAD_MSG, null);
	}

	@Override
	public void onInviteUserToSnsAck(int cid, int tid, int pid, boolean is_ok) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_CID, cid);
		bundle.putInt(KEY_TID, tid);
		bundle.putInt(KEY_PID, pid);
		bundle.putBoolean("isOk", is_ok);
		notifyMessage(KEY_INVITEUSER_TOSNS_ACK, bundle);
	}

	@Override
	public void onInviteFromOther(SnsGroup groupInfo, long operatorId, JJString operatorName) {
		notifyMessage(KEY_SEND_UNREAD_MSG, null);
	}

	@Override
	public void OnAddOrReplyRoster(AddRosterModel result, boolean is_ok) {
		// Builds a nested structure: the outer bundle holds "add_info" and is_ok, "add_info" holds
		// Type, additionalText and an "InviteeInfo" bundle, and that bundle holds only uid as a
		// double.
		Bundle bundle = new Bundle();
		bundle.putInt("Type", result.getType());
		bundle.putString("additionalText", DSYStringUtil.convertJJString(result.getAdditionalText()));
		UserInfoModel info = result.getInviteeInfo();
		Bundle bundleInfo = new Bundle();
		bundleInfo.putDouble("uid", info.getID());
		bundle.putBundle("InviteeInfo", bundleInfo);
		Bundle addInfo = new Bundle();
		addInfo.putBundle("add_info", bundle);
		addInfo.putBoolean(KEY_IS_OK, is_ok);
		notifyMessage(KEY_ADD_OR_REPLY_ROSTER, addInfo);
		notifyMessage(KEY_SEND_UNREAD_MSG, null);
	}

	@Override
	public void OnGetRosterAddSetting(RosterAddSetting result) {
		Bundle bundle = new Bundle();
		// The join type is narrowed to int and written under both join_type and joinType.
		bundle.putInt(KEY_UID, Long.valueOf(result.getUserId()).intValue());
		bundle.putInt(KEY_JOIN_TYPE, Long.valueOf(result.getJoinType()).intValue());

		bundle.putInt(KEY_NEW_JOIN_TYPE, Long.valueOf(result.getJoinType()).intValue());
		notifyMessage(KEY_GET_ROSTER_ADD_SETTING, bundle);
	}
	
	@Override
	public void OnSnsMemberOnlineStatus(long uid, long onlineStatus) {
		Bundle bundle = new Bundle();
		// Both uid and online state are narrowed to int with intValue.
		bundle.putInt(KEY_UID, Long.valueOf(uid).intValue());
		bundle.putInt(KEY_ONLINE_STATE, Long.valueOf(onlineStatus).intValue());
		notifyMessage(KEY_SNS_MEMBER_ONLINE_STATUS, bundle);
	}
	
	@Override
	public void onSnsMemberPrevent(int tid, int cid, int pid, long memberId, int prevent) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_CID, cid);
		bundle.putInt(KEY_TID, tid);
		bundle.putInt(KEY_PID, pid);
		bundle.putInt(KEY_PREVENT, prevent);
		notifyMessage(KEY_SNS_MEMBER_PREVENT, bundle);
	}

	/*会话列表变更*/
	@Override
	public void OnSessionChanged(SessionItemModel session) {
		// Carries no data; the changed session item is not forwarded to the handler.
		notifyMessage(KEY_SESSION_CHANGED, null);
		
	}

	@Override
	public void OnSessionUnreadCountIncrease(IDModel sessionId) {
		
	}

	@Override
	public long onGetTicketTime() {
		// Time since boot in milliseconds, counting deep sleep; it only moves forward and is not
		// wall-clock time.
		return SystemClock.elapsedRealtime();
	}
	
	
	@Override
	public void onApplyAck(int cid, int tid, int pid,  boolean isSuccess) {
		
	}
	
	@Override
	public void onApplySnsAck(SnsGroup groupInfo, long operatorId, JJString operatorName, int receiveType, JJString receiveDetail, boolean isSuccess) {
		
	}

	@Override
	public void onApplyFromOther(SnsGroup groupInfo, long operatorId, JJString operatorName, JJString needChecking) {

	}

	@Override
	public void OnStartInitLocalData()
	{
		// The unread notice is posted before the init-end notice, so a handler that processes
		// messages in order sees them in that sequence.
		notifyMessage(KEY_SEND_UNREAD_MSG, null);
		notifyMessage(KEY_INIT_LOCALDATA_END, null);
	}

	/**
	 * 群聊开启临时会话
	 *
	 */
	@Override
	public void onCreateTempSns(int tid, int pid)
	{
		// Sent as {"productName":"discovery","data":{"type":...,"data":tid}}; pid is not included.
		JSONObject body = new JSONObject();
		body.put("type", DiscoveryBridge.REQ_MSG_TYPE_SERVICE_PUSH_TEMP_SNS);
		body.put("data", tid);
		JSONObject json = new JSONObject();
		json.put("productName", "discovery");
		json.put("data", body);

		// Nothing is sent when no notify host is registered.
		if (NotifyHostUtil.getNotifyHost() != null)
			NotifyHostUtil.getNotifyHost().notify(json.toJSONString());
	}

	/**
	 * 设置群聊相关临时聊天
	 * @param tid
	 */
	@Override
	public void onDeleteSnsTempSns(int tid, int isShow) {
		// Only isShow equal to 1 sends anything; the payload has the same shape as in
		// onCreateTempSns but with type value 17.
		if(1 == isShow) {
			JSONObject body = new JSONObject();
			body.put("type", 17);
			body.put("data", tid);
			JSONObject json = new JSONObject();
			json.put("productName", "discovery");
			json.put("data", body);

			if (NotifyHostUtil.getNotifyHost() != null)
				NotifyHostUtil.getNotifyHost().notify(json.toJSONString());
		}
	}

	/**
	 * Must be called before kernel callbacks arrive; passing null stops all handler notifications.
	 */
	public static void setHandler(DolphinHandler handler) {
		KernelNotify.handler = handler;
	}
}
