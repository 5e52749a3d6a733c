package com.sellemex.LDNetDiagnoUtils;

import com.privilin.hmcp.utils.LogUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 网络 URL 解析工具类
 * <p>
 * 提供 URL 解析功能，包括端口号推断和主机名提取。
 * 支持标准 URL、IPv6、ws/wss/ftp/file 等各种协议。
 *
 */
public class NetworkUrlParseUtil {

    private static final String TAG = "UrlParseUtil";

    // URL 相关常量
    private static final String PROTOCOL_SEPARATOR = "://";
    private static final String PATH_SEPARATOR = "/";
    private static final String QUERY_SEPARATOR = "?";
    private static final String FRAGMENT_SEPARATOR = "#";

    // 默认端口
    private static final int DEFAULT_HTTP_PORT = 80;
    private static final int DEFAULT_HTTPS_PORT = 443;

    // 端口范围
    private static final int MIN_PORT = 1;
    private static final int MAX_PORT = 65535;

    // 协议类型
    private static final String PROTOCOL_HTTP = "http";
    private static final String PROTOCOL_HTTPS = "https";
    private static final String PROTOCOL_WS = "ws";
    private static final String PROTOCOL_WSS = "wss";
    private static final String PROTOCOL_FTP = "ftp";
    private static final String PROTOCOL_FILE = "file";

    // 标准协议列表
    private static final String[] STANDARD_PROTOCOLS = {
            PROTOCOL_HTTP, PROTOCOL_HTTPS, PROTOCOL_WS, PROTOCOL_WSS, PROTOCOL_FTP, PROTOCOL_FILE
    };

    /**
     * 从 URL 中解析端口号
     * <p>
     * 支持多种格式：
     * </p>
     * <ul>
     *   <li>标准 URL、含 IPv6、ws/wss/ftp 协议</li>
     *   <li>复杂路径和参数</li>
     *   <li>自动根据协议推断默认端口（http=80, https/wss=443）</li>
     * </ul>
     *
     * @param url URL 字符串
     * @return 端口号；无显式端口时按协议返回默认端口（https/wss 为 443，其余为 80）
     */
    public static int parsePortFromUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            // Null or blank input gets 80.
            return DEFAULT_HTTP_PORT;
        }

        String cleanedUrl = url.trim();
        // The lowered copy is used only to find the separator and the scheme. The URL parser gets
        // the original text.
        String lowerUrl = cleanedUrl.toLowerCase();

        // 尝试方法1: 使用 URL 类解析（最标准方式）
        Integer port = tryParsePortWithURL(cleanedUrl, lowerUrl);
        if (port != null) {
            return port;
        }

        // 尝试方法2: 从 host:port 格式提取
        port = tryParsePortFromHostPort(cleanedUrl);
        if (port != null) {
            return port;
        }

        // 尝试方法3: 根据协议推断默认端口
        String protocol = extractProtocolFromUrl(lowerUrl);
        if (protocol != null && isSecureProtocol(protocol)) {
            return DEFAULT_HTTPS_PORT;
        }

        // 默认返回 HTTP 端口
        return DEFAULT_HTTP_PORT;
    }

    /**
     * 从 URL 中提取主机名（不含端口号）
     * <p>
     * 移除 URL 中的协议、端口、路径和参数，只保留主机部分。
     * 支持 IPv6 地址格式 [::1]。
     * </p>
     *
     * @param url URL 字符串
     * @return 主机名，解析失败时返回原始字符串
     */
    public static String extractHostFromUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            // Null or blank input is returned unchanged.
            return url;
        }

        String cleanedUrl = url.trim();

        // 尝试方法1: 处理非标准协议
        String host = tryExtractHostFromSpecialProtocol(cleanedUrl);
        if (host != null) {
            return host;
        }

        // 尝试方法2: 使用 URL 类提取
        host = tryExtractHostWithURL(cleanedUrl);
        if (host != null && !host.isEmpty()) {
            return host;
        }

        // 尝试方法3: 从 host:port 格式提取
        host = tryExtractHostFromHostPort(cleanedUrl);
        if (host != null) {
            return host;
        }

        // 无法解析，返回原始字符串
        return cleanedUrl;
    }

    // ================================ 端口解析 ================================

    /**
     * 使用 URL 类解析端口
     */
    private static Integer tryParsePortWithURL(String url, String lowerUrl) {
        // 检查是否包含协议分隔符
        if (!lowerUrl.contains(PROTOCOL_SEPARATOR)) {
            return null;
        }

        try {
            URL urlObj = new URL(url);
            int port = urlObj.getPort();

            if (port != -1) {
                return port;
            }

            // 无显式端口，根据协议返回默认端口
            String protocol = urlObj.getProtocol().toLowerCase();
            // Only https and wss map to 443. Every other scheme, including ftp, gets 80.
            return isSecureProtocol(protocol) ? DEFAULT_HTTPS_PORT : DEFAULT_HTTP_PORT;

        } catch (MalformedURLException e) {
            LogUtils.d(TAG, "URL 解析失败: " + e.getMessage());
            // Null lets the caller try the next method.
            return null;
        }
    }

    /**
     * 从 host:port 格式提取端口
     */
    private static Integer tryParsePortFromHostPort(String url) {
        int lastColon = url.lastIndexOf(':');

        // Returns null if there is no colon, or if the only one is the first character.
        if (lastColon <= 0) {
            return null;
        }

        // 检查 IPv6 格式 [::1]:port
        int lastBracket = url.lastIndexOf(']');
        // A colon after ']' separates the port, because the colons inside the brackets belong to
        // the address. For "[::1]:8080", ']' is at 4 and the last colon is at 5, giving 8080.
        if (lastBracket > 0 && lastColon > lastBracket) {
            String portStr = url.substring(lastColon + 1);
            portStr = portStr.substring(0, findHostEndIndex(portStr));
            return parsePortNumber(portStr);
        }

        // A bracketed address with no trailing port, such as "[::1]", reaches here with the last
        // colon before ']' and gets no port.
        if (lastBracket < 0) {
            String potentialPort = url.substring(lastColon + 1);
            potentialPort = potentialPort.substring(0, findHostEndIndex(potentialPort));
            // The path, query and fragment are cut off first, so this check only rules out an
            // empty suffix. The number and its range are checked when the port is parsed, which
            // may still return null.
            if (isValidPortString(potentialPort)) {
                return parsePortNumber(potentialPort);
            }
        }

        return null;
    }

    // ================================ 主机名提取 ================================

    /**
     * 处理非标准协议（不在 STANDARD_PROTOCOLS 中的协议）
     */
    private static String tryExtractHostFromSpecialProtocol(String url) {
        int protocolEnd = url.indexOf(':');
        // A bracketed IPv6 address such as "[::1]:8080" has no scheme before its first colon.
        if (protocolEnd <= 0 || url.startsWith("[")) {
            return null;
        }

        String protocol = url.substring(0, protocolEnd).toLowerCase();
        if (isStandardProtocol(protocol)) {
            return null;
        }

        String remaining = url.substring(protocolEnd + 1);
        // host:port 形式（冒号后为端口号）不是协议，交由后续逻辑处理
        if (parsePortNumber(remaining.substring(0, findHostEndIndex(remaining))) != null) {
            return null;
        }

        // 非标准协议手动解析
        if (remaining.startsWith("//")) {
            remaining = remaining.substring(2);
        }

        return extractHostFromHostPortPart(remaining);
    }

    /**
     * 使用 URL 类提取主机名
     */
    private static String tryExtractHostWithURL(String url) {
        if (!url.contains(PROTOCOL_SEPARATOR)) {
            return null;
        }

        try {
            URL urlObj = new URL(url);
            // An IPv6 literal keeps its brackets, and an empty host falls through to the next
            // step.
            return urlObj.getHost();
        } catch (MalformedURLException e) {
            return extractHostFromUrlString(url);
        }
    }

    /**
     * 从 URL 字符串手动提取主机名
     */
    private static String extractHostFromUrlString(String url) {
        int protocolEnd = url.indexOf(PROTOCOL_SEPARATOR);
        if (protocolEnd <= 0) {
            return null;
        }

        String remaining = url.substring(protocolEnd + PROTOCOL_SEPARATOR.length());
        int pathStart = findHostEndIndex(remaining);

        String hostPort = remaining.substring(0, pathStart);
        int colonIndex = hostPort.indexOf(':', Math.max(hostPort.indexOf(']'), 0));

        return colonIndex > 0 ? hostPort.substring(0, colonIndex) : hostPort;
    }

    /**
     * 从 host:port 格式提取主机名
     */
    private static String tryExtractHostFromHostPort(String url) {
        int ipv6End = url.indexOf(']');
        if (ipv6End > 0) {
            int portStart = url.indexOf(':', ipv6End);
            // The search starts at ']', so colons inside the brackets are skipped and the brackets
            // stay in the result. For "[::1]:80", the result is "[::1]".
            return portStart > 0 ? url.substring(0, portStart) : url;
        }

        return extractHostFromHostPortPart(url);
    }

    /**
     * 从 host:port 部分提取主机名
     */
    private static String extractHostFromHostPortPart(String hostPort) {
        hostPort = hostPort.substring(0, findHostEndIndex(hostPort));
        int colonIndex = hostPort.indexOf(':', Math.max(hostPort.indexOf(']'), 0));

        if (colonIndex <= 0) {
            return hostPort;
        }

        String potentialPort = hostPort.substring(colonIndex + 1);
        // The suffix is not required to be numeric, so "host:abc" yields "host". Any path, query
        // or fragment has already been cut off.
        return isValidPortString(potentialPort)
                ? hostPort.substring(0, colonIndex)
                : hostPort;
    }

    // ================================ 工具方法 ================================

    /**
     * 找到主机部分的结束索引
     */
    private static int findHostEndIndex(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The host ends at the first '/', '?' or '#', or at the end of the text.
            if (c == '/' || c == '?' || c == '#') {
                return i;
            }
        }
        return text.length();
    }

    /**
     * 判断字符串是否是有效的端口
     */
    private static boolean isValidPortString(String portStr) {
        if (portStr == null || portStr.isEmpty()) {
            return false;
        }

        return !portStr.contains(PATH_SEPARATOR)
                && !portStr.contains(QUERY_SEPARATOR)
                && !portStr.contains(FRAGMENT_SEPARATOR);
    }

    /**
     * 解析端口号字符串
     */
    private static Integer parsePortNumber(String portStr) {
        try {
            int port = Integer.parseInt(portStr);
            // 0 and values above 65535 count as no port.
            return (port >= MIN_PORT && port <= MAX_PORT) ? port : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 从 URL 中提取协议
     */
    private static String extractProtocolFromUrl(String url) {
        if (url == null || !url.contains(PROTOCOL_SEPARATOR)) {
            return null;
        }

        int protocolEnd = url.indexOf(PROTOCOL_SEPARATOR);
        return protocolEnd > 0 ? url.substring(0, protocolEnd).toLowerCase() : null;
    }

    /**
     * 判断是否是安全协议
     */
    private static boolean isSecureProtocol(String protocol) {
        return PROTOCOL_HTTPS.equals(protocol) || PROTOCOL_WSS.equals(protocol);
    }

    /**
     * 判断是否是标准协议
     */
    private static boolean isStandardProtocol(String protocol) {
        for (String standardProtocol : STANDARD_PROTOCOLS) {
            if (standardProtocol.equals(protocol)) {
                return true;
            }
        }
        return false;
    }
}
