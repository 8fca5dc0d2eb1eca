// Stand-in for the IM kernel's native side (libdlkernel.so, SWIG module DolphinCore; its library and
// its server are not here): a heap of the structs the Java handles point to, and a kernel that keeps its
// state in memory (initialised, connected, own user, groups, web cache, messages sent, which it prints). It
// reaches no server: a run delivers what the server would push (receiveMessage, joinGroup) to the notifier
// given to Init.
package cn.jj.rn.kernel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DolphinCoreJNI {
    private static final Map<Long, Map<String, Object>> heap = new HashMap<>();
    private static long nextPtr = 1;
    private static CommonNotifyInterface notifier;
    private static boolean connected;
    private static long ownUserId;
    private static JJString ownNick;
    public static final SnsGroupPtrVector groups = new SnsGroupPtrVector();
    public static final List<MessageModel> sentMessages = new ArrayList<>();
    private static final Map<String, String> webCache = new HashMap<>();

    private static synchronized long alloc() {
        long ptr = nextPtr++;
        heap.put(ptr, new HashMap<>());
        return ptr;
    }

    private static synchronized void set(long ptr, String field, Object value) {
        heap.get(ptr).put(field, value);
    }

    private static synchronized Object get(long ptr, String field, Object none) {
        Object value = heap.get(ptr).get(field);
        return value == null ? none : value;
    }

    /**
     * For a run: the server pushes a message from senderId to the own user, reported as OnTeamRoundMessage
     * (a team message) or OnMessage; false before Init.
     */
    public static boolean receiveMessage(boolean teamRound, int transType, int recordType, long senderId,
                                         String senderName, String content) {
        if (notifier == null) {
            return false;
        }
        MessageModel msg = new MessageModel();
        msg.setTransType(transType);
        msg.setRecordType(recordType);
        msg.setContentXML(new JJString(content));
        msg.getSender().setID(senderId);
        msg.getSender().setNickName(new JJString(senderName));
        msg.getReceiver().setID(ownUserId);
        msg.getReceiver().setNickName(ownNick);
        msg.setTimestamp(System.currentTimeMillis());
        if (teamRound) {
            notifier.OnTeamRoundMessage(msg);
        } else {
            notifier.OnMessage(msg);
        }
        return true;
    }

    /** For a run: the server adds the own user to a group, which the kernel lists and reports (onJoinSns). */
    public static boolean joinGroup(int cid, int tid, int pid, String name) {
        if (notifier == null) {
            return false;
        }
        SnsGroup group = new SnsGroup();
        group.setCid(cid);
        group.setTid(tid);
        group.setPid(pid);
        group.setName(new JJString(name));
        groups.add(group);
        notifier.onJoinSns(cid, tid, pid, true);
        return true;
    }

    public static long new_CoreInitModel() {
        return alloc();
    }

    public static synchronized void delete_CoreInitModel(long ptr) {
        heap.remove(ptr);
    }

    public static long new_AddRosterModel() {
        return alloc();
    }

    public static synchronized void delete_AddRosterModel(long ptr) {
        heap.remove(ptr);
    }

    public static long new_UserInfoModel() {
        return alloc();
    }

    public static long new_JJString(String value) {
        long ptr = alloc();
        set(ptr, "value", value);
        return ptr;
    }

    public static String JJString_getString(long ptr, JJString self) {
        return (String) get(ptr, "value", "");
    }

    public static void AddRosterModel_AdditionalText_set(long ptr, AddRosterModel self, long value, JJString valueObj) {
        set(ptr, "AdditionalText", value);
    }

    public static long AddRosterModel_AdditionalText_get(long ptr, AddRosterModel self) {
        return (Long) get(ptr, "AdditionalText", 0L);
    }

    public static void AddRosterModel_InviteeInfo_set(long ptr, AddRosterModel self, long value, UserInfoModel valueObj) {
        set(ptr, "InviteeInfo", value);
    }

    public static long AddRosterModel_InviteeInfo_get(long ptr, AddRosterModel self) {
        return (Long) get(ptr, "InviteeInfo", 0L);
    }

    public static void AddRosterModel_SendTime_set(long ptr, AddRosterModel self, long value) {
        set(ptr, "SendTime", value);
    }

    public static long AddRosterModel_SendTime_get(long ptr, AddRosterModel self) {
        return (Long) get(ptr, "SendTime", 0L);
    }

    public static void AddRosterModel_Type_set(long ptr, AddRosterModel self, int value) {
        set(ptr, "Type", value);
    }

    public static int AddRosterModel_Type_get(long ptr, AddRosterModel self) {
        return (Integer) get(ptr, "Type", 0);
    }

    public static void AddRosterModel_errorCode_set(long ptr, AddRosterModel self, int value) {
        set(ptr, "ErrorCode", value);
    }

    public static int AddRosterModel_errorCode_get(long ptr, AddRosterModel self) {
        return (Integer) get(ptr, "ErrorCode", 0);
    }

    public static void AddRosterModel_from_set(long ptr, AddRosterModel self, int value) {
        set(ptr, "From", value);
    }

    public static int AddRosterModel_from_get(long ptr, AddRosterModel self) {
        return (Integer) get(ptr, "From", 0);
    }

    public static void AddRosterModel_isOfflineMsg_set(long ptr, AddRosterModel self, boolean value) {
        set(ptr, "IsOfflineMsg", value);
    }

    public static boolean AddRosterModel_isOfflineMsg_get(long ptr, AddRosterModel self) {
        return (Boolean) get(ptr, "IsOfflineMsg", false);
    }

    public static void CoreInitModel_DBFilePath_set(long ptr, CoreInitModel self, long value, JJString valueObj) {
        set(ptr, "DBFilePath", value);
    }

    public static long CoreInitModel_DBFilePath_get(long ptr, CoreInitModel self) {
        return (Long) get(ptr, "DBFilePath", 0L);
    }

    public static void CoreInitModel_LogFilePath_set(long ptr, CoreInitModel self, long value, JJString valueObj) {
        set(ptr, "LogFilePath", value);
    }

    public static long CoreInitModel_LogFilePath_get(long ptr, CoreInitModel self) {
        return (Long) get(ptr, "LogFilePath", 0L);
    }

    public static void CoreInitModel_LogLevel_set(long ptr, CoreInitModel self, long value) {
        set(ptr, "LogLevel", value);
    }

    public static long CoreInitModel_LogLevel_get(long ptr, CoreInitModel self) {
        return (Long) get(ptr, "LogLevel", 0L);
    }

    public static void CoreInitModel_LogOption_set(long ptr, CoreInitModel self, long value) {
        set(ptr, "LogOption", value);
    }

    public static long CoreInitModel_LogOption_get(long ptr, CoreInitModel self) {
        return (Long) get(ptr, "LogOption", 0L);
    }

    public static void CoreInitModel_ServerUrlsFilePath_set(long ptr, CoreInitModel self, long value, JJString valueObj) {
        set(ptr, "ServerUrlsFilePath", value);
    }

    public static long CoreInitModel_ServerUrlsFilePath_get(long ptr, CoreInitModel self) {
        return (Long) get(ptr, "ServerUrlsFilePath", 0L);
    }

    public static void CoreInitModel_UserID_set(long ptr, CoreInitModel self, long value) {
        set(ptr, "UserID", value);
    }

    public static long CoreInitModel_UserID_get(long ptr, CoreInitModel self) {
        return (Long) get(ptr, "UserID", 0L);
    }

    public static void CoreInitModel_isOpenLog_set(long ptr, CoreInitModel self, boolean value) {
        set(ptr, "IsOpenLog", value);
    }

    public static boolean CoreInitModel_isOpenLog_get(long ptr, CoreInitModel self) {
        return (Boolean) get(ptr, "IsOpenLog", false);
    }

    public static long UserInfoModel_Avatar_get(long ptr, UserInfoModel self) {
        return (Long) get(ptr, "Avatar", 0L);
    }

    public static int UserInfoModel_ExtraInfo2_get(long ptr, UserInfoModel self) {
        return (Integer) get(ptr, "ExtraInfo2", 0);
    }

    public static void UserInfoModel_ID_set(long ptr, UserInfoModel self, long value) {
        set(ptr, "ID", value);
    }

    public static long UserInfoModel_ID_get(long ptr, UserInfoModel self) {
        return (Long) get(ptr, "ID", 0L);
    }

    public static void UserInfoModel_NickName_set(long ptr, UserInfoModel self, long value, JJString valueObj) {
        set(ptr, "NickName", value);
    }

    public static long UserInfoModel_NickName_get(long ptr, UserInfoModel self) {
        return (Long) get(ptr, "NickName", 0L);
    }

    public static void CoreInitModel_UserNick_set(long ptr, CoreInitModel self, long value, JJString valueObj) {
        set(ptr, "UserNick", value);
    }

    public static long CoreInitModel_UserNick_get(long ptr, CoreInitModel self) {
        return (Long) get(ptr, "UserNick", 0L);
    }

    public static long MainInterface_Init(long modelPtr, CoreInitModel model, CommonNotifyInterface notify) {
        notifier = notify;
        ownUserId = model.getUserID();
        ownNick = model.getUserNick();
        connected = false;
        return 0;
    }

    /** 0 while connected, -1 otherwise. */
    public static long MainInterface_Heartbeat() {
        return connected ? 0 : -1;
    }

    public static long MainInterface_ReConnect() {
        if (notifier == null) {
            return -1;
        }
        connected = true;
        notifier.OnConnect(true);
        return 0;
    }

    public static long MainInterface_DisConnect() {
        boolean was = connected;
        connected = false;
        if (was && notifier != null) {
            notifier.OnDisconnect();
        }
        return 0;
    }

    public static long MainInterface_CloseCore() {
        MainInterface_DisConnect();
        notifier = null;
        return 0;
    }

    public static long MessageInterface_SyncLastMessageStamp() {
        return connected ? 0 : -1;
    }

    public static synchronized long MessageInterface_SendCustomMsg(MessageModel message) {
        if (!connected) {
            return -1;
        }
        sentMessages.add(message);
        System.out.println("kernel sends to " + message.getReceiver().getID() + " (find " + message.getSnsID().getFindID()
                + "): " + message.getContentXML().getString());
        return 0;
    }

    public static User UserInterface_getOwn() {
        User own = new User();
        own.setUserId(ownUserId);
        own.setNiceName(ownNick);
        return own;
    }

    public static synchronized long WebCacheInterface_setWebCache(JJString key, JJString value) {
        webCache.put(key.getString(), value.getString());
        return 0;
    }

    public static synchronized JJString WebCacheInterface_getWebCache(JJString key) {
        String value = webCache.get(key.getString());
        return value == null ? null : new JJString(value);
    }
}
