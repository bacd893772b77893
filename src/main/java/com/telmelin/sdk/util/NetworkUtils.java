/*
 * Helpers for inspecting device networking: they validate IP literals, check MAC address format,
 * pick a wlan or eth interface and read its addresses and hardware address. They also build /proc
 * and /sys paths, read whole files and test connectivity. getIpAddresses passes each address
 * through normalizeHost, so only valid IP literals survive. On platforms before Gingerbread,
 * getMacAddress reads the sysfs address file through sysPath and readFile. The only shared state
 * is the lazily compiled MAC pattern.
 */
package com.telmelin.sdk.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;

import com.telmelin.sdk.reporting.ErrorReporter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class NetworkUtils {

    private static Pattern macPattern = null;

    /**
     * Returns the host lowercased and trimmed when it is an IPv4 or IPv6 literal, and null
     * otherwise, so host names such as "example.com" are rejected. A null argument throws
     * NullPointerException.
     */
    public static String normalizeHost(String host) {
        host = host.toLowerCase(Locale.US).trim();
        if(!cz.msebera.android.httpclient.conn.util.InetAddressUtils.isIPv4Address(host)) {
            // Strip an IPv6 scope id before validating
            int index = host.indexOf('%');
            // An IPv6 scope id is removed from the result, so "FE80::1%wlan0" becomes "fe80::1".
            if(index >= 0)
                host = host.substring(0,index);
            if(!cz.msebera.android.httpclient.conn.util.InetAddressUtils.isIPv6Address(host))
                host = null;
        }
        return host;
    }

    /**
     * True only for IP literals that normalizeHost accepts, not for DNS names.
     */
    public static boolean isValidHost(String host) {
        return (normalizeHost(host) != null);
    }

    public static boolean isMacAddress(String value) {
        // The pattern is compiled on first use without locking, so two threads may each compile a
        // copy. It accepts six hex pairs whose separators may each be ':' or '-', so a mixed form
        // like "aa:bb-cc:dd-ee:ff" also matches.
        if(macPattern == null)
            macPattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$");
        return macPattern.matcher(value).matches();
    }

    /**
     * Reads the whole file into memory. When the first chunk starts with a UTF-8 byte order mark,
     * those three bytes are dropped and the data is decoded as UTF-8. Otherwise the platform
     * default charset is used.
     */
    public static String readFile(String filename) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(filename),1024);
        boolean UTF8Bom = false;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
            byte[] buf = new byte[1024];
            int pos = 0;
            int len;
            while ((len = bis.read(buf)) != -1) {
                // The mark is only looked for in the first chunk read, where pos is still 0.
                if (pos == 0 && buf[0] == (byte) 0xEF
                        && buf[1] == (byte) 0xBB
                        && buf[2] == (byte) 0xBF) {
                    UTF8Bom = true;
                    baos.write(buf,3,len-3);
                } else
                    baos.write(buf,0,len);
                pos += len;
            }
            return UTF8Bom ? new String(baos.toByteArray(),"UTF-8") :
                    new String(baos.toByteArray());
        }
        finally {
            // A failure to close is reported rather than thrown, so it cannot replace the returned
            // string or an IOException already in flight.
            try {
                bis.close();
            }
            catch(Exception ex) {
                ErrorReporter.reportException(ex);
            }
        }
    }

    /**
     * Returns the first interface whose name contains "wlan". Failing that it returns the last one
     * containing "eth", or null if neither exists. If enumeration throws, the exception is
     * reported and the eth match found so far, if any, is returned.
     */
    public static NetworkInterface findNetworkInterface() {
        NetworkInterface ni = null;
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if(networkInterface.getName().toLowerCase(Locale.US).contains("wlan")) {
                    return networkInterface;
                }
                else if(networkInterface.getName().toLowerCase(Locale.US).contains("eth")) {
                    // This keeps being overwritten, so a later eth interface replaces an earlier
                    // one while the search for wlan continues.
                    ni = networkInterface;
                }
            }
        }
        catch(Exception ex) {
            ErrorReporter.reportException(ex);
        }
        return ni;
    }

    /**
     * Collects the normalized non-loopback addresses of the interface. Any failure, including a
     * null interface, is reported and yields the addresses gathered up to that point.
     */
    public static List<String> getIpAddresses(NetworkInterface ni) {
        List<String> ipAddresses = new ArrayList<String>();
        try {
            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                if(!address.isLoopbackAddress()) {
                    if (address.getHostAddress() != null) {
                        String value = normalizeHost(address.getHostAddress());
                        if (value != null)
                            ipAddresses.add(value);
                    }
                }
            }
        }
        catch(Exception ex) {
            ErrorReporter.reportException(ex);
        }
        return ipAddresses;
    }

    /**
     * Returns the hardware address in lowercase colon form, or null when it cannot be read. Before
     * Gingerbread it reads /sys/class/net/<name>/address, and an IOException there yields null
     * without a report.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String getMacAddress(NetworkInterface ni) {
        String mac = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                try {
                    String value = sysPath(new String[]{"class", "net", ni.getName(), "address"});
                    ErrorReporter.logMessage(value);
                    // The sysfs file ends with a newline, which trim removes.
                    mac = readFile(value).toLowerCase(Locale.US).trim();
                } catch (IOException ex) {
                }
            } else {
                byte[] macs = ni.getHardwareAddress();
                if(macs != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < macs.length; i++) {
                        // Byte values are formatted as unsigned, so {0x00, 0x1A, (byte) 0xFF}
                        // becomes "00:1A:FF:" before the trailing colon is cut and the text is
                        // lowercased.
                        sb.append(String.format(Locale.US, "%02X:", macs[i]));
                    }
                    // An empty hardware address leaves the builder empty, giving "" rather than
                    // null.
                    if (sb.length() > 0)
                        sb.deleteCharAt(sb.length() - 1);
                    mac = sb.toString().toLowerCase(Locale.US).trim();
                }
            }
        }
        catch(Exception ex) {
            ErrorReporter.reportException(ex);
        }
        return mac;
    }

    public static String toRootPath(String value) {
        return "/"+value;
    }

    /**
     * Joins the parts under /proc; for example {"net", "arp"} gives "/proc/net/arp" and an empty
     * array gives "/proc".
     */
    public static String procPath(String[] paths) {
        StringBuilder sb = new StringBuilder(toRootPath("proc"));
        for(String path : paths) {
            sb.append("/");
            sb.append(path);
        }
        return sb.toString();
    }

    /**
     * For example {"class", "net", "wlan0", "address"} gives "/sys/class/net/wlan0/address".
     */
    public static String sysPath(String[] paths) {
        StringBuilder sb = new StringBuilder(toRootPath("sys"));
        for(String path : paths) {
            sb.append("/");
            sb.append(path);
        }
        return sb.toString();
    }

    /**
     * Without the ACCESS_NETWORK_STATE permission the state cannot be queried and the result stays
     * true. With it, the result is true only when an active network is connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = true;
        if(context.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            result = networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        return result;
    }
}
