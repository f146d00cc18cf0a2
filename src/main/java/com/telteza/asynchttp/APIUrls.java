/*
 * Central table of server endpoint addresses, each built by adding a path to one of two bases. The
 * main base comes from the system property "service.url". The chat base is a fixed string. All
 * values are computed once, when the class is first loaded, so setting the property later does not
 * change them.
 */
package com.telteza.asynchttp;

public class APIUrls {
    /** The API server: the system property "service.url", by default the product's host. */
    public static final String SERVICE_URL = System.getProperty("service.url", "https://web.demo.example");
    /**
     * Adds the trailing slash, so every path below is appended without a leading one. For example,
     * the room-load endpoint becomes SERVICE_URL + "/liveroom/load".
     */
    public static final String URL_DOMAIN = SERVICE_URL + "/";

    public static final String URL_GET_AREA_GET_ALLAREA_LISET = URL_DOMAIN + "area/getAllAreaList";
    /**
     * The chat base does not read service.url, so overriding that property leaves every
     * URL_CHAT_DOMAIN endpoint where it is.
     */
    public static final String URL_CHAT_DOMAIN = "http://context.demo.example/";

    /**
     * URL_POST_TEMPLATE_INFO and URL_POST_USER_PHONE_REGISTER resolve to the same path,
     * user/register.
     */
    public static final String URL_POST_TEMPLATE_INFO = URL_DOMAIN + "user/register";
    public static final String URL_POST_PLUGINS_LIST_HOME = URL_DOMAIN + "plugins/getPluginsListByHome";
    public static final String URL_POST_USER_PHONE_REGISTER = URL_DOMAIN + "user/register";
    public static final String URL_POST_USER_WEIXIN_REGISTER = URL_DOMAIN + "user/loginByWeixin";
    public static final String URL_POST_USER_LOGIN_PHONE = URL_DOMAIN + "user/loginByPassword";
    /**
     * MainActivity adds "?id=2" directly to this value, so it must stay without a trailing slash.
     */
    public static final String URL_GET_LIVEROOM_LOAD = URL_DOMAIN + "liveroom/load";
    public static final String URL_POST_LIVE_RECOMMEND = URL_DOMAIN + "liveroom/getLiveRecommend";
    public static final String URL_POST_SELECT_SKU_NUM = URL_DOMAIN + "goods/selectSkuNum";
    public static final String URL_POST_ADD_SHOPPING_CART = URL_DOMAIN + "shoppingCart/addShoppingCart";

    /**
     * The authentication-code and password-recovery calls share the main base.
     */
    public static final String URL_POST_USER_CREATE_AUTHCODE = URL_DOMAIN + "user/createAuthCode";

    public static final String URL_POST_USER_VERIFY_CODE = URL_DOMAIN + "user/verifyCode";
    public static final String URL_POST_USER_FORGOT_PASSWORD = URL_DOMAIN + "user/forgotPassword";

    /**
     * User profile load and update calls, for the current user and for other users.
     */
    public static final String URL_POST_USER_LOAD_USERINFO = URL_DOMAIN + "user/loadUserInfo";
    public static final String URL_POST_USER_UPDATE_USERINFO = URL_DOMAIN + "user/updateUserInfo";
    public static final String URL_POST_USER_LOAD_OTHER_USERINFO = URL_DOMAIN + "user/loadOtherUserInfo";

    /**
     * Chat-group details come from the chat base, not the main base.
     */
    public static final String URL_POST_CHAT_LOAD_CHATGROUP_INFO = URL_CHAT_DOMAIN + "chat/loadChatGroupInfo";

    /**
     * Friend list, request, block and search calls all use the main base.
     */
    public static final String URL_POST_FRIENDS_GET_FRIENDSLIST = URL_DOMAIN + "friends/getFriendsList";
    public static final String URL_POST_FRIENDS_ADD_FRIENDS = URL_DOMAIN + "friends/addFriends";
    public static final String URL_POST_FRIENDS_AGREE_FRIENDS = URL_DOMAIN + "friends/agreeFriends";
    public static final String URL_POST_FRIENDS_DEL_FRIENDS = URL_DOMAIN + "friends/delFriends";
    public static final String URL_POST_FRIENDS_BLOCK_FRIENDS = URL_DOMAIN + "friends/blockFriends";
    public static final String URL_POST_FRIENDS_GET_BLOCKLIST = URL_DOMAIN + "friends/getBlockList";

    public static final String URL_POST_FRIENDS_RESTORE_FRIENDS = URL_DOMAIN + "friends/restoreFriends";
    public static final String URL_POST_FRIENDS_SEARCH_FRIENDS = URL_DOMAIN + "friends/searchFriends";

    /**
     * Paged notice lists by kind. The paths must match the server exactly as spelled,
     * "applayChatGroupPager" included.
     */
    public static final String URL_POST_NOTICE_ALIANCE_NOTICEPAGER = URL_DOMAIN + "notice/allianceNoticePager";
    public static final String URL_POST_NOTICE_FRIENDS_NOTICEPAGER = URL_DOMAIN + "notice/friendsNoticePager";
    public static final String URL_POST_NOTICE_GROUP_NOTICEPAGER = URL_DOMAIN + "notice/applayChatGroupPager";
    public static final String URL_POST_NOTICE_SYSTEM_NOTICEPAGER = URL_DOMAIN + "notice/systemNoticePager";
    public static final String URL_POST_NOTICE_APPLY_NOTICEPAGER = URL_DOMAIN + "notice/applyNoticePager";

    /**
     * Accepting or rejecting a notice.
     */
    public static final String URL_POST_NOTICE_AGREE_NOTICE = URL_DOMAIN + "notice/agreeNotice";
    public static final String URL_POST_NOTICE_DISAGREE_NOTICE = URL_DOMAIN + "notice/disagreeNotice";

    /**
     * Red-envelope send, claim and load calls.
     */
    public static final String URL_POST_SEND_ENVELOPE = URL_DOMAIN + "redEnvelope/sendEnvelope";
    public static final String URL_POST_REDENVELOPE_GET = URL_DOMAIN + "redEnvelope/getRedEnvelope";
    public static final String URL_POST_LOAD_REDENVELOPE = URL_DOMAIN + "redEnvelope/loadRedEnvelope";

    /**
     * The user list comes from the chat base, while the record, plugin and room calls below use
     * the main base.
     */
    public static final String URL_POST_CHAT_GETALLUSER = URL_CHAT_DOMAIN + "chat/getAllUser";
    public static final String URL_POST_RECORD_RECORDPAGER = URL_DOMAIN + "record/getRecordPager";
    public static final String URL_POST_PLUGINSINFO = URL_DOMAIN + "plugins/getPluginsInfo";
    /**
     * Room lookup, creation and per-room request calls.
     */
    public static final String URL_POST_ROOM_GET_ROOMBYHOME = URL_DOMAIN + "room/getRoomByHome";
    public static final String URL_POST_ROOM_LIST_BYCGID = URL_DOMAIN + "room/getRoomListByCgid";
    public static final String URL_POST_ROOM_CREATE_ROOM = URL_DOMAIN + "room/createRoom";
    public static final String URL_POST_ROOM_CREATE_ROOM_ALLIANCE = URL_DOMAIN + "room/createRoomByAlliance";
    public static final String URL_POST_ROOM_APPLY_DAIRU = URL_DOMAIN + "room/applyDairu";
    public static final String URL_POST_ROOM_APPLY_JIESUAN = URL_DOMAIN + "room/applyJiesuan";

    /**
     * Every chat-group management call here uses the chat base.
     */
    public static final String URL_POST_CHAT_CTRATE_CHATGROUP = URL_CHAT_DOMAIN + "chat/createChatGroup";
    public static final String URL_POST_CHAT_JOIN_CHATGROUP = URL_CHAT_DOMAIN + "chat/joinChatGroup";
    public static final String URL_POST_CHAT_JSON_CHATGROUP = URL_CHAT_DOMAIN + "chat/myJoinChatGroup";
    public static final String URL_POST_CHAT_GETCHAT_GROUPLIST = URL_CHAT_DOMAIN + "chat/getChatGroupList";
    public static final String URL_POST_CHAT_APPLYJOIN_CHATGROUP = URL_CHAT_DOMAIN + "chat/applyJoinChatGroup";
    public static final String URL_POST_CHAT_EXIT_USER_LIST = URL_CHAT_DOMAIN + "chat/exitUserList";
    public static final String URL_POST_CHAT_EXIT_GROUP = URL_CHAT_DOMAIN + "chat/exitGroup";


    /**
     * The alliance paths use the segment "aliance" as written; changing the spelling would no
     * longer match the server's paths.
     */
    public static final String URL_POST_ALIANCE_ADD_ALIANCE = URL_DOMAIN + "aliance/addAliance";
    public static final String URL_POST_ALIANCE_GETMT_ALIANCE = URL_DOMAIN + "aliance/getMyAliance";
    /**
     * This charge-list call sits among the alliance entries but has its own "charge" path on the
     * main base.
     */
    public static final String URL_POST_CHARGE_CHARGER_LIST = URL_DOMAIN + "charge/getChargerList";
    public static final String URL_POST_ALIANCE_GETALLIANCE_GROUPID = URL_DOMAIN + "aliance/getAllianceByGroupId";
    public static final String URL_POST_ALIANCE_GETALLIANCE_CHATGROUPID = URL_DOMAIN + "aliance/getChatGroupByAllianceId";
    public static final String URL_POST_ALIANCE_JION_ALIANCE = URL_DOMAIN + "aliance/jionAliance";
    public static final String URL_POST_ALIANCE_EXIT_ALIANCE = URL_DOMAIN + "aliance/exitAliance";
    /**
     * 上传文件的接口
     */
    /** The file store: the system property "store.url", by default the product's store host. */
    public static final String URL_UPLOAD_FILES = System.getProperty("store.url", "http://store.demo.example") + "/storage/handle";

}
