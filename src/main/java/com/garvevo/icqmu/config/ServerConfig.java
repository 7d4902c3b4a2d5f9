/*
 * intranet is a public static field read on every call, so setting it switches the host for each
 * request built afterwards; it starts false. Every getter except isProduction returns it as is.
 */
package com.garvevo.icqmu.config;

/**
 * 服务器选择：intranet 为 true 时访问校内(内网/测试)服务器，否则访问校外服务器。<br>
 * 各方法是同一开关的不同叫法。
 */
public final class ServerConfig {
    public static boolean intranet = false;

    public static boolean isIntranet() { return intranet; }
    public static boolean isInternalNetwork() { return intranet; }
    public static boolean isTestServer() { return intranet; }
    public static boolean isInnerNetwork() { return intranet; }
    public static boolean useIpAddress() { return intranet; }
    public static boolean isInternal() { return intranet; }
    public static boolean useIntranet() { return intranet; }
    public static boolean useIpHost() { return intranet; }
    public static boolean useInternalServer() { return intranet; }
    public static boolean isLocalServer() { return intranet; }
    public static boolean isTestEnvironment() { return intranet; }
    public static boolean isLocalNetwork() { return intranet; }
    /**
     * isProduction is the only getter that inverts the flag: true means the outside servers.
     */
    public static boolean isProduction() { return !intranet; }
}
