/*
 * Turns a comma-separated address string into either StreamerIPInfo objects or org.json objects.
 * The first part becomes the primary entry and the second part the backup; any further parts are
 * ignored. Each address is classed as IPv4 when Utils.isIpv4AddressWithPort accepts it, and as
 * IPv6 otherwise. Null or empty input yields an empty list or an empty JSON object.
 */
package org.webrtc.haima.beans;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.Logging;
import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.haima.util.Utils;

public class StreamerIPInfo {

	public static final int IP_FORMAT_IPV4 = 0;
	public static final int IP_FORMAT_IPV6 = 1;
	public static final int IP_PRIORITY_PRIMARY = 0;
	public static final int IP_PRIORITY_BACKUP = 1;

	int ipFormat;
	String ip;
	int ipPriority;

	public static List<StreamerIPInfo> parseIPList(String iplist) {
		List<StreamerIPInfo> dest = new ArrayList<>();
		if (TextUtils.isEmpty(iplist)) {
			return dest;
		}
		// String.split drops trailing empty parts, so "a:1," gives one entry, while ",b:2" gives
		// an empty primary entry and "b:2" as the backup.
		String[] data = iplist.split(",");

		// An input such as "," splits into a zero-length array and takes this return.
		if(data == null || data.length == 0){
			return dest;
		}

		StreamerIPInfo entry = new StreamerIPInfo();
		entry.ip = data[0];
		entry.ipFormat = Utils.isIpv4AddressWithPort(entry.ip) ? IP_FORMAT_IPV4 :
				IP_FORMAT_IPV6;
		entry.ipPriority = IP_PRIORITY_PRIMARY;

		dest.add(entry);

		if(data.length > 1){
			entry = new StreamerIPInfo();
			entry.ip = data[1];
			entry.ipFormat = Utils.isIpv4AddressWithPort(entry.ip) ? IP_FORMAT_IPV4 :
			    IP_FORMAT_IPV6;
			entry.ipPriority = IP_PRIORITY_BACKUP;
			dest.add(entry);
		}

		return dest;
	}

	public static JSONObject parseIPListToJSON(String iplist){
		JSONObject jsonObject = new JSONObject();
		if (TextUtils.isEmpty(iplist)) {
			return jsonObject;
		}
		JSONArray arrayJson = new JSONArray();
		String[] data = iplist.split(",");

		if(data == null || data.length == 0){
			return jsonObject;
		}
		try {
			JSONObject itemJson = new JSONObject();
			itemJson.put("ip",data[0]);
			itemJson.put("ipFormat",Utils.isIpv4AddressWithPort(data[0]) ? IP_FORMAT_IPV4 :
					IP_FORMAT_IPV6);
			// The literal 0 equals IP_PRIORITY_PRIMARY.
			itemJson.put("ipPriority",0);
			arrayJson.put(itemJson);
			if(data.length > 1){
				itemJson = new JSONObject();
				itemJson.put("ip",data[1]);
				itemJson.put("ipFormat",Utils.isIpv4AddressWithPort(data[1]) ? IP_FORMAT_IPV4 :
						IP_FORMAT_IPV6);
				// The second JSON entry gets the backup priority.
				itemJson.put("ipPriority",IP_PRIORITY_BACKUP);
				arrayJson.put(itemJson);
			}
			// If any put throws, the error is logged and the object is returned without an ipList
			// key.
			jsonObject.put("ipList",arrayJson);
		}catch (Exception e){
			Logging.e("StreamerIPInfo", e.getMessage());
		}
		return jsonObject;
	}

	public static JSONObject parseIPToJSON(String ipInfo){
		JSONObject jsonObject = new JSONObject();
		if (TextUtils.isEmpty(ipInfo)) {
			return jsonObject;
		}
		JSONArray arrayJson = new JSONArray();
		String[] data = ipInfo.split(",");

		if(data == null || data.length < 2){
			return jsonObject;
		}
		try {
			JSONObject itemJson = new JSONObject();
			itemJson.put("remoteIp", data[0]);
			itemJson.put("localIp", data[1]);
			itemJson.put("ipFormat", Utils.isIpv4AddressWithPort(data[0]) ? IP_FORMAT_IPV4 :
					IP_FORMAT_IPV6);
			arrayJson.put(itemJson);
			jsonObject.put("ipList",arrayJson);
		}catch (Exception e){
			Logging.e("StreamerIPInfo", e.getMessage());
		}
		return jsonObject;
	}
}
