/*
 * Application subclass that sets up app-wide state when the process starts and exposes it through
 * static fields. onCreate stores the instance and application context first, restores the saved
 * UserInfo, configures the image loader and its shared display options, and requests an OCR token.
 * It then starts a background thread for the WeChat, push, customer-service and second OCR setup,
 * and finally loads the local image URL array and starts MobSDK and text-to-speech. The static
 * fields stay null, or at their initial values, until onCreate has run, so other classes may read
 * them only after startup. getResources is overridden to hold the font scale at 1.0.
 */
package com.obviro.worker;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.zaltetro.lib.interfaces.KFAPIs;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.se7en.utils.DeviceUtils;
import com.se7en.utils.SystemUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obviro.worker.bean.UserInfo;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.TextToSpeechUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class App extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    public static App mApp;
    public static Context mContext;
    public static DisplayImageOptions options;
    /**
     * Starts as an empty list, then initLocalImage replaces it with the strings from the
     * R.array.url resource.
     */
    public static List<?> images = new ArrayList<>();
    /**
     * Base address that HotTopicRecyclerViewAdapter puts in front of each item's image path. It
     * ends in a slash, so paths are appended without adding one.
     */
    public static String mHttpImageIP = "http://www.worker-images.example:9090/";

    public static App getInstance() {
        return mApp;
    }
    //登陆后的个人信息
    public static UserInfo mUserInfo;
    //注册微信的mWxApi
    public static IWXAPI mWxApi;

    public static String Usertype = "2";

    @Override
    public void onCreate() {
        super.onCreate();

        // Both statics are assigned before any init call because initAccessToken and
        // TextToSpeechUtils.init are passed mContext.
        mApp = this;
        mContext = getApplicationContext();
        initLib();
        // Runs before the background thread starts, so mUserInfo already holds the saved value
        // when that thread runs.
        initUserInfo();
        // Must run before any adapter calls displayImage with App.options, which stays null until
        // this call.
        initImageLoader();
        initAccessToken();

        initThirdService();
        /**
         * 本地图片
         */
        initLocalImage();
        /** 初始化MobSDK*/
        MobSDK.init(this);
        TextToSpeechUtils.init(mContext);

    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 屏幕适配
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called here only for its side effect of resetting the font scale. Its
        // return value is discarded.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Checked on every call, so the reset also applies after the user changes the system font
        // size while the app runs. For example, a scale of 1.3 is replaced by a default
        // configuration with scale 1.0 before res is returned.
        Resources res = super.getResources();
        //防止系统的字体大小调节功能对我们字体大小产生影响
        if (res.getConfiguration().fontScale != 1.0f) { //非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 开启子线程初始化激光推送、微信、客服及文字识别
     */
    public void initThirdService() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Background priority keeps this thread from competing with the main thread while
                // the app starts up.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                registToWX();
                initJPush();
                initWKF();
                // This second token request runs on the worker thread after the push and
                // customer-service setup. The first request was made directly in onCreate.
                initAccessToken();//文字识别

            }
        }).start();
    }


    public void initLib() {
        SystemUtil.setContext(this);
        DeviceUtils.setContext(this);
    }

    public void initLocalImage() {
        // Arrays.asList returns a fixed-size view of the array, so it is copied into an ArrayList
        // to get a list that can be resized.
        String[] urls = getResources().getStringArray(R.array.url);
        List<String> list = Arrays.asList(urls);
        images = new ArrayList<String>(list);
    }

    /**
     * 初始化用户信息
     */
    public void initUserInfo() {
        // On the first start mUserInfo is null and nothing is written. On a later call, the
        // current object is saved first and then read back from storage.
        if (mUserInfo != null) {
            //用户信息发生改变时,更新本地数据
            updateLocalData();
        }
        try {
            //读取本地数据UserInfo对象
            mUserInfo = (UserInfo) IUtils.getObject(getApplicationContext(), "userInfo");
        } catch (Exception e) {
            // A read failure is only printed, so mUserInfo keeps its previous value (null on the
            // first start).
            e.printStackTrace();
        }
    }

    /**
     * 把UserInfo对象保存到本地数据
     */
    public void updateLocalData() {
        // Uses the same "userInfo" key that initUserInfo reads from.
        IUtils.setObject(getApplicationContext(), "userInfo", mUserInfo);
    }

    public void registToWX() {
        // Creates the API object without signature checking, then registers the same app id with
        // it. mWxApi is assigned on the background thread.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 初始化激光推送
     */
    public void initJPush() {

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);      		// 初始化 JPush
        Set<String> tag = new HashSet<>();
        tag.add("ejx");
        // Sets a tag set holding only "ejx", with no callback, after JPush has been initialized.
        JPushInterface.setTags(this,tag,null);
        JAnalyticsInterface.init(this);

    }

    /**
     * 初始化图片加载及显示的类
     */
    public void initImageLoader() {
        String catchPath;
        //获取缓存的目录地址
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //判断外部存储是否可用，用于选择图片缓存的位置：sd卡 或者 data/data
            catchPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ejiaxiu";
        } else {
            catchPath = getCacheDir().getAbsolutePath() + File.separator + "ejiaxiu";

        }
        //创建ImageLoaderConfiguration
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(400, 400)
                .threadPoolSize(10)//线程数量
                .diskCache(new UnlimitedDiskCache(new File(catchPath)))//设置缓存地址
                .memoryCache(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8)))//设置内存缓存大小
                .build();

        ImageLoader.getInstance().init(configuration);
        // Failed loads and empty URIs both show R.mipmap.pic. Loaded images are cached in memory
        // and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.mipmap.pic)
                .showImageForEmptyUri(R.mipmap.pic)
                .showImageOnFail(R.mipmap.pic)
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .build();

    }

    /**
     * 初始化appkefu 客服系统
     */
    public void initWKF() {
        // Debug output and IP-server mode are turned off before the visitor login.
        KFAPIs.DEBUG = false;
        KFAPIs.enableIPServerMode(false, this);

        /* 调用sdk接口以访客身份登录 */
        KFAPIs.visitorLogin(this);
    }

    /**
     * 初始化文字识别获取token
     */
    public void initAccessToken() {
        // Both callbacks only write to the log. Neither the token nor the error is stored in App.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.e("App", "onResult: access token received");
                // 调用成功，返回AccessToken对象
            }

            @Override
            public void onError(OCRError error) {
                Log.e("App", "onResult: " + error.toString());
                // 调用失败，返回OCRError对象
            }
        }, mContext);

    }
}
