/*
 * Decides whether a cloud-delivered feature switch stays enabled on this device. The
 * three-argument constructor loads the value through the inherited loadData, reads the
 * device-list, OS-version, model and cloud-ID-tail fields, then turns the switch off unless
 * isSupported accepts the device and checkCIDWithTailNum accepts the cloud ID. isSupported first
 * asks checkDeviceList about the white and black lists, then checkOsVersion and checkModel; all of
 * them compare Build values through the shared osMatch, brandMatch and modelMatch helpers. Bad
 * entries and parse failures are logged and counted as RtcCountlyUtil event 13339, and the
 * constructor does not throw them.
 */
package org.webrtc.haima;

import android.os.Build;
import android.text.TextUtils;

import org.webrtc.Logging;
import org.webrtc.utils.FiledStringParser;
import org.webrtc.haima.countly.RtcCountlyUtil;

public class HmRtcSdkCloudCfg extends HMRTConfig
{
    private static final String TAG = "HmRtcSdkCloudCfg";
    private static final String DEFAULT_CFG = "enable:0";
    private final static Boolean DEFAULT_ENABLE = false;
    private String mVersionList;
    private String mModelList;
    private String mWhiteList;
    private String mBlackList;
    /**
     * Range text in the form "low-high", checked by checkCID against the last two decimal digits
     * of the cloud ID.
     */
    private String mCidTailNum;
    private String key;
    private boolean isDebugLog;
    private static final String DEBUG_LOG = "debug_log";
    private static final String HMRTC_KEY = "HmRtcSdkCloudCfg";
    protected static final String FIELD_VERSION_LIST = "os_ver_list";
    protected static final String FIELD_MODEL_LIST = "model_list";
    protected static final String FIELD_WHITE_LIST = "white_list";
    protected static final String FIELD_BLACK_LIST = "black_list";
    protected static final String FIELD_CID_TAIL_NUM = "cid_tail_num";

    public static String getHMRTCName()
    {
        return HMRTC_KEY;
    }


    /**
     * Builds without loading any value, so every list field stays null; HmRtcSdkDebugCfg uses this
     * and supplies its own lists to isSupported.
     */
    public HmRtcSdkCloudCfg(boolean defEnable)
    {
        super(defEnable);
    }

    public HmRtcSdkCloudCfg(String key, String value, String cloudId)
    {
        super(DEFAULT_ENABLE);
        this.key = key;
        // Any exception in this block, including a null cloudId reaching isEmpty, lands in the
        // catch, which turns the config off and records event 13339.
        try {
            this.loadData(value, HMRTC_KEY, DEFAULT_CFG, DEFAULT_ENABLE);
            // extractValue reads the inherited mParser, so it has to run after loadData has
            // handled the value.
            extractValue(getFieldParser());
            isDebugLog = mParser.getBoolValue(DEBUG_LOG, false);


            // The enable flag survives only if the loaded value turned it on and the device passes
            // the list rules; in every other case it is forced off.
            if (isEnable() && isSupported(mWhiteList, mBlackList, mVersionList, mModelList)) {
                Logging.i(TAG, "HMConf enable the config! " + this.ToString());
            } else {
                setEnable(false);
                Logging.i(TAG, "HMConf disable the config! " + this.ToString());
            }
            // An empty cloudId skips the tail-number filter, so the device decision above stands
            // unchanged.
            if (!cloudId.isEmpty()) {
                checkCIDWithTailNum(cloudId);
            }

        }catch(Exception ex){
            setEnable(false);
            RtcCountlyUtil.recordEvent(13339 ,key + ": parse Exception:"+  ex.toString());
            Logging.i(TAG ,"because of crashed:" + ex.toString());
        }
    }

    public boolean isEnableDebugLog() {
        return isDebugLog;
    }

    private void extractValue(FiledStringParser parser)
    {
        mVersionList = mParser.getStringValue(FIELD_VERSION_LIST, "");
        mModelList = mParser.getStringValue(FIELD_MODEL_LIST, "");
        mWhiteList = mParser.getStringValue(FIELD_WHITE_LIST, "");
        mBlackList = mParser.getStringValue(FIELD_BLACK_LIST, "");
        mCidTailNum = mParser.getStringValue(FIELD_CID_TAIL_NUM, "");
    }

    /**
     * Order of precedence: a whitelist hit always wins, then a blacklist hit always loses, and
     * only then do the OS and model lists decide. Each check returns 1 for a match, 0 for no
     * match, and -1 when its list is empty or the device values are missing.
     */
    protected boolean isSupported(String whiteList, String blackList, String versionList, String modelList){
        int whiteListResult = checkDeviceList(whiteList, "white");
        if ( whiteListResult == 1 ) {
            return true;
        }

        if ( checkDeviceList(blackList, "black") == 1) {
            return false;
        }

        int resultCheckOsVersion = checkOsVersion(versionList);
        int resultCheckModel = checkModel(modelList);

        // With no OS or model rule, the result is true when the whitelist was empty (-1) and false
        // when it had entries but none matched (0). With both rules present, either one matching
        // is enough; for example, OS 1 and model 0 gives true.
        if (resultCheckOsVersion < 0 && resultCheckModel < 0 ) {
            return whiteListResult != 0;
        }else if ( resultCheckOsVersion >= 0 && resultCheckModel < 0) {
            return resultCheckOsVersion != 0;
        }else if ( resultCheckOsVersion < 0 && resultCheckModel >= 0) {
            return resultCheckModel != 0;
        }else {
            return resultCheckOsVersion > 0 || resultCheckModel > 0;
        }
    }

    /**
     * Keeps only the major part of the release string: "12.1" splits to ["12","1"] and gives
     * "andr12", while "13" has a single part and gives "andr13".
     */
    private String getOsVersion() {
        String osVersion = Build.VERSION.RELEASE;
        try {
            String[] ver = osVersion.split("\\.");
            if (ver != null && ver.length > 1) {
                osVersion = ver[0];
            }
        } catch (Exception e){
        }

        return "andr" + osVersion;
    }

    private int checkOsVersion(String versionList)
    {
        String osVersion = getOsVersion();

        Logging.i(TAG, "HMConf checkOsVersion ver=" + osVersion);

        // A return of -1 means this rule is absent, which isSupported treats differently from a
        // failed match.
        if (TextUtils.isEmpty(osVersion) || TextUtils.isEmpty(versionList))  {
            return -1;
        }

        // The entries are separated by '|', and the first one that osMatch accepts ends the search
        // with 1.
        String[] verList = versionList.split("\\|");
        if (verList == null) {
            return -1;
        }
        
        for ( int i = 0; i < verList.length; i++ ) {           
            if (osMatch(verList[i], osVersion)) {
                return 1;
            }
        } // end for

        Logging.d(TAG, "OS Version is not matched");
        return 0;
    }

    /**
     * Each entry has the form "Brand.Model"; the brand must pass brandMatch and the model must
     * pass modelMatch for the entry to count.
     */
    private int checkModel(String modelListStr)
    {
        String model = Build.MODEL;
        String brand = Build.BRAND;

        Logging.i(TAG, "HMConf checkModel:" + (model != null ? model : "null") + "." + (brand != null ? brand : "null"));

        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(brand) || TextUtils.isEmpty(modelListStr))  {
            return -1;
        }

        String[] modelList = modelListStr.split("\\|");
        if (modelList == null) {
            return -1;
        }

        boolean hasCountLyRecorded = false;
        for ( int i = 0; i < modelList.length; i++ ) {
            // BRANCH.MODEL(?代表不确定匹配,e.g. Xiaomi.?)
        	int pos = modelList[i].indexOf(".");
            // An entry with no '.', or one that starts with '.', is skipped; only the first such
            // entry in each call is recorded to Countly, so one bad list does not flood events.
            if (pos < 1) {
                Logging.d(TAG, "cloudBrandModel:" + modelList[i]);
                if (!hasCountLyRecorded) {
                    RtcCountlyUtil.recordEvent(13339, key + ": BrandModel err:" + modelList[i]);
                    hasCountLyRecorded = true;
                }
                continue;
            }

            String cloudBrand = modelList[i].substring(0, pos);
            // The model is taken from after the first '.', so a model name may itself contain
            // dots.
            String cloudModel = modelList[i].substring(pos+1, modelList[i].length());

            Logging.d(TAG, "config brand:"+ cloudBrand + ",model:"+ cloudModel);

            boolean brandMatched = false;
            if (brandMatch(cloudBrand, brand)) {
                brandMatched = true;
            }

            if (brandMatched) {
                boolean modelMatched = false;
                if (modelMatch(cloudModel , model)) {
                    modelMatched = true;
                }

                if (brandMatched && modelMatched) {
                    Logging.d(TAG, "model and branch is matched");
                    return 1;
                }
            } // end brandMatched
        } // end for
             
        Logging.d(TAG, "model and branch is not matched");
        return 0;
    }

    /**
     * Each '|'-separated entry has the form "OS-Brand.Model"; the result is 1 when any entry
     * matches all three parts, 0 when none does, and -1 when the list or the device's brand or
     * model is empty.
     */
    private int checkDeviceList(String deviceList, String listType)
    {
        if (TextUtils.isEmpty(deviceList)) {
            return -1;
        }

        //Format: OS-BRAND.MODEL| 
        String[] devlist = deviceList.split("\\|");
        if (devlist == null || devlist.length == 0) {
            return -1;
        }

        Logging.i(TAG, "HMConf checkDeviceList " + listType);

        String brand = Build.BRAND;
        String model = Build.MODEL;

        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(brand))  {
            return -1;
        }

        String osVersion = getOsVersion();

        Logging.i(TAG, "local device OS: " + osVersion + ",branch: " + brand + ",model: " + model);
        
        boolean hasCountLyRecorded = false;
        for ( int i = 0; i < devlist.length; i++ )
        {
            int pos = devlist[i].indexOf("-");
            Logging.d(TAG, "pos:" + pos);
            // The three format checks below share one flag, so only the first bad entry in a call
            // is reported to Countly.
            if (pos < 1) {
                Logging.d(TAG, "@@@ can not find Separator between OS and Brand");
                if (!hasCountLyRecorded) {
                    RtcCountlyUtil.recordEvent(13339, key + ": checkDeviceList pos < 1:" + devlist[i]);
                    hasCountLyRecorded = true;
                }
                continue;
            }

            int pos1 = devlist[i].indexOf(".");
            Logging.d(TAG, "pos1:" + pos1);
            if (pos1 < 1) {
                Logging.d(TAG, "@@@ can not find Separator between Brand and Model");
                if (!hasCountLyRecorded) {
                    RtcCountlyUtil.recordEvent(13339, key + ": checkDeviceList pos1 < 1:" + devlist[i]);
                    hasCountLyRecorded = true;
                }
                continue;
            }
            
            // The first '.' has to come at least two characters after the first '-'. For
            // "andr12-Xiaomi.M2012", pos is 6 and pos1 is 13, so the entry is accepted. For
            // "andr8.1-X.Y", pos1 is 5 while pos is 7, so the entry is rejected.
            if (pos1 <= pos+1) {
                Logging.d(TAG, "@@@ OS,Brand and Model sequence is error");
                if (!hasCountLyRecorded) {
                    RtcCountlyUtil.recordEvent(13339, key + ": checkDeviceList pos1 <= pos + 1:" + devlist[i]);
                    hasCountLyRecorded = true;
                }
                continue;
            }
            
            String os = devlist[i].substring(0, pos);
            String b = devlist[i].substring(pos + 1, pos1);
            String m = devlist[i].substring(pos1 + 1, devlist[i].length());
                       
            boolean osMatched = false;
            if (osMatch(os, osVersion)) {
                osMatched = true;
            }
            if (osMatched) {            	
            	boolean brandMatched = false;
                if (brandMatch(b, brand)) {
                	brandMatched = true;
                }
                	 
                if (brandMatched) { 
                	boolean modelMatched = false;
                    if (modelMatch(m ,model)) {
                    	modelMatched = true;
                    }

                    if (osMatched && brandMatched && modelMatched) {
                    	Logging.d(TAG, "os,model and branch is matched");
                    	return 1;
                    }
                } // end brandMatched
            } // end osMatched
        } // end for
 
        Logging.d(TAG, "os,model and branch is not matched");
        return 0;
    }

    /**
     * Without a '?' the match is exact, ignoring case. With a '?', only the text before the first
     * '?' must be a case-insensitive prefix: "andr1?" matches "andr10" and "andr12", and a lone
     * "?" matches any OS.
     */
    private boolean osMatch(String os, String localOs)
    {
        if (os == null || localOs == null) {
            return false;
        }

        //check precise or fuzzy
        boolean precise = false;
        int pos = os.indexOf("?");
        if (pos < 0) {
            precise = true;
            Logging.d(TAG, "osVersion is precise");
        }

        if (precise) {
            if (localOs.equalsIgnoreCase(os)) {
                Logging.d(TAG, "OS Version is matched precise");
                return true;
            }
        }else {
            String fuzzyOsVersion = os.substring(0, pos);
            Logging.d(TAG, "fuzzyOsVersion:" + fuzzyOsVersion);
            if (localOs.toLowerCase().startsWith(fuzzyOsVersion.toLowerCase())) {
                Logging.d(TAG, "OS Version is matched fuzzy");
                return true;
            }
        }

        return false;
    }

    /**
     * Only a brand that is exactly "?" is a wildcard; a pattern such as "Xiao?" is compared
     * literally, ignoring case.
     */
    private boolean brandMatch(String brand, String localBrand)
    {
        if (brand == null || localBrand == null) {
            return false;
        }

        //check precise or fuzzy
        if (brand.equalsIgnoreCase("?")) {
            Logging.d(TAG, "branch is fuzzy matched");
            return true;
        }
        else if (localBrand.equalsIgnoreCase(brand)) {
            Logging.d(TAG, "branch is precise matched");
            return true;
        }

        return false;
    }

    /**
     * Uses the same prefix rule as osMatch: "M20?" matches "m2012" without regard to case.
     */
    private boolean modelMatch(String model, String localModel)
    {
        if (model == null || localModel == null) {
            return false;
        }

        //check precise or fuzzy
        boolean precise = false;
        int pos = model.indexOf("?");
        if (pos < 0) {
            precise = true;
            Logging.d(TAG, "model is precise");
        }

        if (precise) {
            if (localModel.equalsIgnoreCase(model)) {
               Logging.d(TAG, "model is matched precise");
               return true;
            }
        }else {
            String fuzzyModel = model.substring(0, pos);
            Logging.d(TAG, "fuzzyModel:" + fuzzyModel);
            if (localModel.toLowerCase().startsWith(fuzzyModel.toLowerCase())) {
               Logging.d(TAG, "model is matched fuzzy");
               return true;
            }
        }

        return false;
    }

    /**
     * Appends only the non-empty list fields to the parent's text, for the enable and disable log
     * lines.
     */
    @Override
    public String ToString()
    {
        String ret = super.ToString();
        if (!TextUtils.isEmpty(mVersionList)) {
            ret = ret + ",os_ver_list:"+ mVersionList;
        }
        if (!TextUtils.isEmpty(mModelList)) {
            ret = ret + ",model_list:"+ mModelList;
        }
        if (!TextUtils.isEmpty(mWhiteList)) {
            ret = ret + ",white_list:"+ mWhiteList;
        }
        if (!TextUtils.isEmpty(mBlackList)) {
            ret = ret + ",black_list:"+ mBlackList;
        }
        if (!TextUtils.isEmpty(mCidTailNum)) {
            ret = ret + ",cid_tail_num:"+ mCidTailNum;
        }
        return ret;
    }

    public String getCidTailNum() { return mCidTailNum;}

    /**
     * Acts only when the config is still enabled; an empty tail range passes in checkCID, so it
     * leaves the flag on.
     */
    public void checkCIDWithTailNum(String cidString)
    {
        if (mCidTailNum != null && isEnable() ) {
            if (!checkCID(cidString, mCidTailNum)) {
                Logging.d(TAG, "cloudId:" + cidString + " is not allowed to use");
                setEnable(false);
            }
        }
    }

    /**
     * Returns true when no range is set. It returns false for an empty, non-positive or
     * non-numeric cid, or for a tail outside the range.
     */
    public boolean checkCID(String cidString, String cidTailNumString)
    {
        Logging.d(TAG, "HMConf checkCID cid:" + cidString);
        Logging.d(TAG, "HMConf checkCID cidTailNumString:" + cidTailNumString);

        if (TextUtils.isEmpty(cidTailNumString)) {
            return true;
        }

        if (TextUtils.isEmpty(cidString)) {
            return false;
        }

        try {
            // e.g. "0-4" allows cid tail numbers 0~3 (cid % 100)
            String[] cidRange = cidTailNumString.split("-");
            // Text that does not split into exactly two parts is let through (true), not rejected.
            if (cidRange != null && cidRange.length != 2) {
                Logging.d(TAG, "HMConf checkCID cidRange format err!");
                return true;
            }
            int c1 = Integer.parseInt(cidRange[0]);
            int c2 = Integer.parseInt(cidRange[1]);
            long cid = Long.parseLong(cidString);
            if (cid <= 0) {
                return false;
            }
            // With "0-4", c1 is 0 and c2 is 4. cid 12303 gives tail 3 and passes, but cid 12304
            // gives tail 4 and fails, because the upper bound is excluded.
            int tailNum = (int)(cid%100);

            if (tailNum >= c1 && tailNum < c2) {
                return true;
            }
        }catch (Exception ex) {
            Logging.d(TAG, "HMConf checkCID err:" + ex.toString());
            RtcCountlyUtil.recordEvent(13339, key + ":HMConf checkCID err:" + ex.toString());
        }


        return false;
    }

}
