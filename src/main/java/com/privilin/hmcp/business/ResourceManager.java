/*
 * Serves localized strings and plurals in a language chosen at runtime, independent of the device
 * locale. A single lazily created instance holds one Resources object, built by getResources
 * either from a configuration context carrying the selected locale or, on older systems, by
 * rewriting the locale of existing Resources in place. When a resource path is given, the
 * Resources read from an AssetManager loaded with that path instead of the app's own assets. The
 * selected language is static, so it can be set before init and is picked up by the next rebuild;
 * updateLanguage and updateResourceByOSVersionCode each trigger that rebuild.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.privilin.hmcp.beans.Language;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.Locale;

/**
 * description: 采用resource对象获取资源，当语言变化时，configuration.locale等于当前语言。
 */
public class ResourceManager {
    public static final String TAG = "ResourceManager";
    private static ResourceManager mResourceManager;
    private Resources mResources;
    private Context mContext;

    private String resPath;

    /**
     * Shared by every lookup and every rebuild; starts at the default language and is replaced
     * only through updateLanguage.
     */
    private static Language sCurrentLanguage = Language.getDefaultLanguage();

    /**
     * System level at or above which the configuration-context path is used; it starts at 26,
     * getResources lowers it to 17 when a resource path is set, and updateResourceByOSVersionCode
     * can replace it.
     */
    private int mNewResourceMinOSVersionCode = Build.VERSION_CODES.O;

    /**
     * 实例初始化为private，请使用getInstance()进行使用。
     */
    private ResourceManager() {
    }

    public Resources getResources() {
        return mResources;
    }

    /**
     * Lazily creates the single instance on first call; the static string lookups return empty
     * until this has run.
     */
    public static ResourceManager getInstance() {
        if (null == mResourceManager) {
            mResourceManager = new ResourceManager();
        }
        return mResourceManager;
    }

    /**
     * Returns an empty string when no instance exists yet, and otherwise whatever the instance
     * lookup yields; the id is logged in hex.
     */
    public static String getString(int resId) {
        String result = "";
        if (null != mResourceManager) {
            result = mResourceManager.getResourceString(resId);
        }
        LogUtils.d(TAG, "ResourceManager::getString " + "language = " + sCurrentLanguage + ", " + "resId = " + getHexResId(resId) + " " + ", result = " + result);
        return result;
    }

    /**
     * Same fallback as getString: an empty string before getInstance has been called, otherwise
     * the plural chosen for quantity and formatted with formatArgs.
     */
    public static String getQuantityString(int id, int quantity, Object... formatArgs) {
        String result = "";
        if (null != mResourceManager) {
            result = mResourceManager.getResourceQuantityString(id, quantity, formatArgs);
        }
        LogUtils.d(TAG, "ResourceManager::getQuantityString language = " + sCurrentLanguage + ", resId = " + getPluralsResId(id) + " "
                + "quantity = " + quantity + " formatArgs = " + JsonUtil.toJsonString(formatArgs) + " , result = " + result);
        return result;
    }

    private static String getHexResId(int resId) {
        return Integer.toHexString(resId);
    }

    /**
     * 建议在Application进行初始化一次即可
     *
     * @param context
     * @param resPath
     */
    public void init(Context context, String resPath) {
        if (context == null) {
            LogUtils.e(TAG, "init context can't be null,return");
            return;
        }
        // Only the first successful build is kept; a later init with another path is only logged
        // and does not reload resources.
        if (!hasInit()) {
            mResources = getResources(context, resPath);
            LogUtils.i(TAG, "ResourceManager init success! " + "resPath" + "= " + resPath);
        } else {
            LogUtils.i(TAG, "ResourceManager already init! " + "resPath" + "= " + resPath);
        }
    }

    private boolean hasInit() {
        // Checks the singleton's state rather than this object's, which is the same object
        // whenever it came from getInstance.
        return null != mResourceManager && null != mResourceManager.mResources;
    }


    /**
     * 通过反射创建AssetManager并加载apkPath中的资源
     *
     * @return 创建失败时返回null
     */
    private AssetManager createAssetManager(String apkPath) {

        AssetManager assetManager = null;

        try {
            // Creating the AssetManager reflectively is needed because its public constructor is
            // not accessible; a failure here yields null.
            assetManager = AssetManager.class.newInstance();
        } catch (Exception e) {
            LogUtils.e(TAG, "createAssetManager Exception", e);
            return null;
        }

        try {
            // If registering the path fails, the error is only logged and the AssetManager is
            // still returned without that path loaded.
            AssetManager.class.getDeclaredMethod("addAssetPath", String.class).invoke(assetManager, apkPath);
        } catch (Exception e) {
            LogUtils.e(TAG, "createAssetManager Exception", e);
        }

        return assetManager;
    }

    /**
     * Rebuilds mResources from the current language and threshold, storing the application context
     * and path for later retries. A null context returns null and leaves the existing mResources
     * untouched, as happens when updateLanguage runs before init.
     */
    private Resources getResources(Context context, String apkPath) {
        if (null == context) {
            LogUtils.d(TAG, "context can not be null!,return");
            return null;
        }

        // Because this runs on every rebuild, a non-empty path resets the threshold to 17 even
        // after updateResourceByOSVersionCode raised it, for example from 26 back to 17.
        if (!TextUtils.isEmpty(apkPath)) {
            //有apkPath时，降低使用新方式的系统版本阈值
            mNewResourceMinOSVersionCode = Build.VERSION_CODES.JELLY_BEAN_MR1;
        }

        int curOSSdkInt = Build.VERSION.SDK_INT;

        mContext = context.getApplicationContext();
        resPath = apkPath;
        boolean useNewResource = curOSSdkInt >= mNewResourceMinOSVersionCode;

        LogUtils.d(TAG, "getResources:" + "mNewResourceMinOSVersionCode:" +
                mNewResourceMinOSVersionCode + ",apkPath:" + apkPath
                + ",osSdkInt:" + curOSSdkInt + ",useNewResource:" + useNewResource);

        if (TextUtils.isEmpty(apkPath)) {
            if (useNewResource) {
                //高版本上用createConfigurationContext的方式
                mResources = getContextConfigurationContext().getResources();
            } else {
                //低版本上的硬更新处理
                mResources = context.getResources();
                //设置将当前app的context语言切换到已选的语言上
                updateResourcesConfigurationForOld(mResources);
            }
        } else {
            // Resources for an external path combine that path's assets with display metrics and
            // configuration from either the locale-specific context or the application context.
            AssetManager assetManager = createAssetManager(apkPath);
            if (useNewResource) {
                Context contextConfigurationContext = getContextConfigurationContext();
                mResources = new Resources(assetManager, contextConfigurationContext.getResources().getDisplayMetrics(), contextConfigurationContext.getResources().getConfiguration());
            } else {
                // Here the new Resources start with the application context's configuration, so
                // the locale must be rewritten afterwards to match the selected language.
                mResources = new Resources(assetManager, mContext.getResources().getDisplayMetrics(), mContext.getResources().getConfiguration());
                //设置将当前app的context语言切换到已选的语言上
                updateResourcesConfigurationForOld(mResources);
            }
        }

        return mResources;

    }

    /**
     * 根据当前要设置的语言，由createConfigurationContext得到资源上下文
     *
     * @return
     */
    private Context getContextConfigurationContext() {
        // Copies the configuration so the application's own Resources are not changed; only the
        // copy gets the selected locale.
        Configuration configuration = new Configuration(mContext.getResources().getConfiguration());
        configuration.locale = sCurrentLanguage.getLocale();
        return mContext.createConfigurationContext(configuration);
    }

    /**
     * 通过当前持有的资源上下文Resources获取plurals资源
     *
     * @param id
     * @param quantity
     * @param formatArgs
     * @return
     */
    private String getResourceQuantityString(int id, int quantity, Object... formatArgs) {
        // Below the threshold every call uses the temporary locale switch, even if mResources is
        // set.
        if (Build.VERSION.SDK_INT < mNewResourceMinOSVersionCode) {
            //低版本上的硬更新处理
            return getQuantityStringByOldWay(id, quantity, formatArgs);
        }

        if (!(null == mResources)) {
            return mResources.getQuantityString(id, quantity, formatArgs);
        }

        // With no context to rebuild from, the lookup gives up with an empty string instead of
        // retrying.
        if (null == mContext) {
            return "";
        }

        //获取失败，尝试初始化
        getResources(mContext, resPath);

        // Retries after the rebuild; any rebuild with a non-null context assigns mResources, so
        // this second pass reads from it.
        return getResourceQuantityString(id, quantity, formatArgs);
    }

    /**
     * 低版本获取plurals字符串
     *
     * @param resId      PluralsResId,使用 context.getResources().getQuantityString(R.plurals.pluralsResId, quantity, formatArgs)
     * @param quantity
     * @param formatArgs
     * @return
     */
    private String getQuantityStringByOldWay(int resId, int quantity, Object[] formatArgs) {
        // Swaps the selected locale into the application Resources only for the duration of one
        // lookup and then restores it. For example, with an app locale of en and a selected zh,
        // the configuration is set to zh, the plural is read, and en is put back, so the rest of
        // the app keeps its locale.
        Locale locale = sCurrentLanguage.getLocale();
        if (null == mContext) {
            LogUtils.d(TAG, "getQuantityStringByOldWay: resId = " + getPluralsResId(resId) + ", mContext == null return empty");
            return "";
        }
        Resources applicationContextResources = mContext.getResources();
        Locale oriLocale = applicationContextResources.getConfiguration().locale;
        // Comparing first skips the two configuration updates when the locales already match.
        if (!locale.equals(oriLocale)) {
            applicationContextResources.getConfiguration().locale = locale;
            applicationContextResources.updateConfiguration(applicationContextResources.getConfiguration(), applicationContextResources.getDisplayMetrics());
            String result = applicationContextResources.getQuantityString(resId, quantity, formatArgs);
            // Restoring must follow the read; without it the application's Resources would stay in
            // the selected locale for every later lookup.
            applicationContextResources.getConfiguration().locale = oriLocale;
            applicationContextResources.updateConfiguration(applicationContextResources.getConfiguration(), applicationContextResources.getDisplayMetrics());
            LogUtils.d(TAG, "getQuantityStringByOldWay: resId = " + getPluralsResId(resId) + " quantity = " + quantity + " formatArgs = " + JsonUtil.toJsonString(formatArgs) + "oriLocale = " + oriLocale + " locale = " + locale + " result = " + result);
            return result;
        } else {
            String result = applicationContextResources.getQuantityString(resId, quantity, formatArgs);
            LogUtils.d(TAG, "getQuantityStringByOldWay: resId = " + getPluralsResId(resId) + " quantity = " + quantity + " formatArgs = " + JsonUtil.toJsonString(formatArgs) + "oriLocale and current is same " + oriLocale + " result = " + result);
            return result;
        }
    }

    private static String getPluralsResId(int resId) {
        return Integer.toHexString(resId);
    }

    /**
     * 通过当前持有的资源上下文Resources获取String资源
     *
     * @param resId 字符串资源ID
     * @return 字符串内容
     */
    private String getResourceString(int resId) {
        // Same three-step order as the plural lookup: the old-system path, then mResources, then
        // one rebuild and retry when a context is stored.
        if (Build.VERSION.SDK_INT < mNewResourceMinOSVersionCode) {
            //低版本上的硬更新处理
            return getResourceStringOldWay(resId);
        }

        if (!(null == mResources)) {
            return mResources.getString(resId);
        }

        if (null == mContext) {
            return "";
        }

        //获取失败，尝试初始化
        getResources(mContext, resPath);

        return getResourceString(resId);
    }

    /**
     * 低版本获取字符串
     *
     * @param resId
     * @return
     */
    private String getResourceStringOldWay(int resId) {
        // Performs the same temporary locale swap and restore as getQuantityStringByOldWay, but
        // reads a plain string.
        Locale locale = sCurrentLanguage.getLocale();
        if (null == mContext) {
            LogUtils.d(TAG, "getResourceStringOldWay: resId = " + getHexResId(resId) + ", mContext == null return empty");
            return "";
        }
        Resources applicationContextResources = mContext.getResources();
        Locale oriLocale = applicationContextResources.getConfiguration().locale;
        if (!locale.equals(oriLocale)) {
            applicationContextResources.getConfiguration().locale = locale;
            applicationContextResources.updateConfiguration(applicationContextResources.getConfiguration(), applicationContextResources.getDisplayMetrics());
            String result = applicationContextResources.getString(resId);
            applicationContextResources.getConfiguration().locale = oriLocale;
            applicationContextResources.updateConfiguration(applicationContextResources.getConfiguration(), applicationContextResources.getDisplayMetrics());
            LogUtils.d(TAG, "getResourceStringOldWay: resId = " + getHexResId(resId) + "oriLocale = " + oriLocale + " locale = " + locale + " result = " + result);
            return result;
        } else {
            String result = applicationContextResources.getString(resId);
            LogUtils.d(TAG, "getResourceStringOldWay: resId = " + getHexResId(resId) + "oriLocale and current is same " + oriLocale + " result = " + result);
            return result;
        }
    }

    public void updateLanguage(Language language) {
        if (null == language) {
            LogUtils.d(TAG, "updateLanguage language == null,return");
            return;
        }
        // Languages are compared by their config string, so an equal config causes no rebuild even
        // if the objects differ.
        if (TextUtils.equals(sCurrentLanguage.getConfig(), language.getConfig())) {
            LogUtils.d(TAG, "updateLanguage " + language + "and current is same ,return");
            return;
        }
        sCurrentLanguage = language;
        getResources(mContext, resPath);
    }

    public int getResourceId(Context context, String type, String name) {
        // Looks names up in a fixed package through the held Resources, which are null before
        // init.
        int id = getResources().getIdentifier(name, type, "com.privilin.me.plugin");
        return id;
    }

    /**
     * description:
     * 更新使用新方式获取资源的系统版本阈值，最小为17
     *
     * @param newResourceMinOSVersionCode
     */
    public void updateResourceByOSVersionCode(int newResourceMinOSVersionCode) {
        LogUtils.d(TAG, "setResourceLevel:" + newResourceMinOSVersionCode + ",mContext:" + mContext + ",resPath:" + resPath);
        // Clamps the threshold to at least 17: 15 becomes 17, while 26 stays 26; the rebuild that
        // follows can lower it again when a resource path is set.
        mNewResourceMinOSVersionCode = newResourceMinOSVersionCode < Build.VERSION_CODES.JELLY_BEAN_MR1 ? Build.VERSION_CODES.JELLY_BEAN_MR1 : newResourceMinOSVersionCode;
        //动态配置后重新计算获取资源方式标识
        getResources(mContext, resPath);

    }

    /**
     * 低版本上直接修改resources的configuration.locale为已选的语言
     *
     * @param resources
     */
    private void updateResourcesConfigurationForOld(Resources resources) {
        if (null == resources) {
            return;
        }

        // Rewrites the configuration object of the given Resources in place and applies it, so
        // every user of these Resources sees the selected locale.
        Configuration configuration = resources.getConfiguration();
        Locale targetLocale = sCurrentLanguage.getLocale();

        if (!targetLocale.equals(configuration.locale)) {
            configuration.locale = targetLocale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            LogUtils.d(TAG, "updateResourcesConfigurationForLowerApi21: locale updated to " + targetLocale);
        }
    }


}
