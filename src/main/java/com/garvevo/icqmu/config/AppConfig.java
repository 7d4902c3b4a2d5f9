/*
 * Holds process-wide static settings and shared state: the layout variant, the user id and key
 * used for signing and decryption, two base URLs and several constant id groups. Each base URL is
 * derived in a static block by cutting a sample page URL after its last slash. buildFileUploadUrl
 * combines the outer base URL with signed parameters.
 */
package com.garvevo.icqmu.config;

import com.garvevo.crypto.CryptoUtils;

/**
 * 全局配置与共享状态<br>
 */
public final class AppConfig {
    /**
     * Read by AppActivity on each onCreate but by CardActivity only once, at class initialisation.
     * Value 0 selects one layout set and any other value the other.
     */
    public static int layoutVariant = 1;
    public static int counter = 0;
    public static Object pendingResult = null;

    public static final String oaBaseUrl;// 校外的BaseUrl

    static {
        String testUrl = "http://office.university.example:18080/Messages.jsp?";
        // Keeps everything up to and including the last '/', dropping the page name and '?'. The
        // base therefore ends with '/', and callers append a page such as Messages.jsp?.
        testUrl = testUrl.substring(0, testUrl.lastIndexOf("/") + 1);
        oaBaseUrl = testUrl;
    }

    public static final String intranetBaseUrl;// 校内的BaseUrl

    static {
        String testUrl = "http://203.0.113.60:18080/Messages.jsp?";
        testUrl = testUrl.substring(0, testUrl.lastIndexOf("/") + 1);
        intranetBaseUrl = testUrl;
    }

    /**
     * userId and encryptionKey are read at call time by every sign and decrypt call shown, so
     * their values at that moment decide the result.
     */
    public static String userId = "";

    // 密钥
    public static String encryptionKey = "";

    public static String mainIdParam = "mainid";

    public static String cainIdOneParam = "cadt_cainid_one";

    public static String cainIdTwoParam = "cadt_cainid_two";

    final static public String[] idGroupOne = { "564253133472446",
            "564253133472601",
            "47289035258449888",
            "47289035258448560",
            "47289035258451017",
            "47289035258450078",
            "47289035258450235",
            "47289035328749341",
            "47289035328749187",
            "47289035258450484",
            "47289035258450641",
            "47289035258450766",
            "47289035258448562" };

    final static public String[] idGroupTwo = { "282732470555522",
            "47851985885738707",
            "282732470553950",
            "47851987528757652",
            "47851985885738708",
            "47851985885738706",
            "47851985885738705",
            "47851985885738704",
            "564221680095899" };

    final static public String[] idGroupThree = { 
        "14637939150708118",
        "14637939150708330",
        "14637939150708233",
        "14637939150708924",
        "14637939150708673",
        "14637939255505206",
        "14637939150708768",
    };

        final static public String[] idGroupFour = { 
            "47851987705909775",
            "47851987705909777",
            "47851987705909776",
            "47851987705909782",
            "47851987705909780",
            "47851987705909783",
            "47851987705909781",
        };

    // 拼接文件上传地址，参数先经过加密
    public static String buildFileUploadUrl(String mainId, String fileExtId) {
        fileExtId = CryptoUtils.sign(AppConfig.userId,
                AppConfig.encryptionKey.getBytes(), fileExtId);
        mainId = CryptoUtils.sign(AppConfig.userId,
                AppConfig.encryptionKey.getBytes(), mainId);
        // Drops oaBaseUrl's trailing '/' and adds /fileUp.jsp?, so the result always uses the
        // outer base URL whatever ServerConfig.isIntranet() returns. The signed values are
        // appended as they come back from sign, with no further encoding.
        String base = AppConfig.oaBaseUrl.substring(0,
                AppConfig.oaBaseUrl.lastIndexOf("/"))
                + "/fileUp.jsp?";
        base += "fileExtId=" + fileExtId + "&mainId=" + mainId;
        return base;
    }

    public static String lastMessage = "";
}
