/*
 * Builds Retrofit service proxies on top of a freshly configured OkHttpClient. provideApiModel
 * creates a thread pool and wraps it in an OkHttp dispatcher. It then adds logging, common-header
 * and caching interceptors plus a 50 MB disk cache and timeouts, builds Retrofit with Gson
 * conversion and RxJava2 call adapters, and asks it for the interface implementation. The caching
 * interceptor also parses a SHOWMESSAGE cookie from responses and updates global flags in
 * Constants and SPHelper, such as IS_VIP_SERVICE, which BaseApiModel.getWholeUrl reads for
 * routing. getOkHttpClient returns the client from the most recent provideApiModel call on the
 * same instance.
 */
package moudle.cj.common.base.http;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.base.event.SafeUserEvent;
import moudle.cj.common.base.http.interceptor.BasicParamsInterceptor;
import moudle.cj.common.base.http.interceptor.VHttpLoggingSentryInterceptor;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonApiInitHelper {

 OkHttpClient okHttpClient;
 /**
  * Returns a new instance on every call, so a client held by one instance is not visible through
  * another.
  */
 public static CommonApiInitHelper getCommonApiInitHelper(){
   return new CommonApiInitHelper();
 }


   /**
    * Null until provideApiModel has run on this instance; each later call replaces it.
    */
   public OkHttpClient getOkHttpClient(){
      return okHttpClient;
  }

    /**
     * Each call builds its own thread pool, client, cache and Retrofit, so callers wanting one
     * shared client should keep the returned service. No timeout is passed, which ends in the
     * 50-second default.
     */
    public <T> T provideApiModel(Class<T> tClass,Application application){

        //第一步获取OkHttpClient
        okHttpClient =provideClient(provideOkHttpBuilder(provideThreadExecutor()),application);
        //第二步获取Retrofit
        Retrofit retrofit= createRetrofit(provideRetrofitBuilder(),okHttpClient);
        // Retrofit implements the given interface with a dynamic proxy, so tClass must be an
        // interface.
        return retrofit.create(tClass);
    }



    /**
     * timeOut is in seconds and applies to connect, read and write; 10 or less falls back to 50,
     * so 30 gives 30 s and 8 gives 50 s.
     */
    public <T> T provideApiModel(Class<T> tClass,Application application,int timeOut){

        //第一步获取OkHttpClient
        okHttpClient =provideClient(provideOkHttpBuilder(provideThreadExecutor()),application,timeOut);
        //第二步获取Retrofit
        Retrofit retrofit= createRetrofit(provideRetrofitBuilder(),okHttpClient);
        return retrofit.create(tClass);//通过动态代理的方式
    }



    private Retrofit createRetrofit(Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient) {
        // Retrofit resolves each endpoint path against BASE_URL_APP; a full address given for a
        // call overrides it, so addresses from BaseApiModel.getWholeUrl can point at other hosts.
        return retrofitBuilder.baseUrl(Constants.defaultServiceAddress.BASE_URL_APP)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private Retrofit.Builder provideRetrofitBuilder(){
        return new Retrofit.Builder();
    }


    private OkHttpClient.Builder provideOkHttpBuilder(ThreadPoolExecutor executor) {
        // The dispatcher runs asynchronous calls on this executor instead of its own default pool.
        return new OkHttpClient.Builder().dispatcher(new Dispatcher(executor));
    }

    private ThreadPoolExecutor provideThreadExecutor() {
        //核心线程2个，最大150个，空闲线程20秒后回收，队列满时丢弃最旧的任务
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 150, 20L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(64), new ThreadPoolExecutor.DiscardOldestPolicy());
        return executor;
    }

    /**
     * provide the okhttpClient
     *
     * @return the OkhttpClient
     */

    private  OkHttpClient provideClient(OkHttpClient.Builder builder, Application application) {
         // -1 is not above 10, so this path always ends in the 50-second timeouts.
         return provideClient(builder, application,-1);
    }


    private  OkHttpClient provideClient(OkHttpClient.Builder builder, Application application,int timeOut) {


        // Added first, so among application interceptors it runs outermost, around the header and
        // cache interceptors added below.
        builder.addInterceptor(new VHttpLoggingSentryInterceptor(VHttpLoggingSentryInterceptor.Level.RR,application)); //日志拦截器


        //缓存机制:50M的缓存大小
        File cacheFile = application != null ? new File(application.getCacheDir(), "OkHttpCache") : new File("OkHttpCache");
        Cache cache = new Cache(cacheFile, 50 * 1024 * 1024); // 50M 的缓存大小

        //缓存拦截
        Interceptor interceptor = chain -> {
            /**
             * 无网络时设置缓存控制为FORCE_CACHE，只从缓存读取数据
             */
            Request request = chain.request();
            // Offline, FORCE_CACHE makes OkHttp answer from the cache only; if nothing is cached
            // it returns a 504 response instead of using the network.
            if (application != null && !CommonUtils.isNetworkConnected(application)) {//先判断网络是否可利用
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build(); //强制缓存请求头 不请求了 还用以前的数据
            }
            //请求数据
            Response response = chain.proceed(request);
            //从Set-Cookie中读取SHOWMESSAGE的值
             String responseShowMessage = response.header("Set-Cookie");
            if (!TextUtils.isEmpty(responseShowMessage) && responseShowMessage.toUpperCase(Locale.ROOT).contains("SHOWMESSAGE")){
                // Example: a=1; SHOWMESSAGE=LV; Path=/ loses its spaces and splits into a=1,
                // SHOWMESSAGE=LV and Path=/; the middle piece yields LV, which turns on both the
                // message reminder and the VIP service.
                String[] responseSplits = responseShowMessage.replaceAll(" ","").split(";");
                for(String responseSplit: responseSplits){
                    if (responseSplit.contains("SHOWMESSAGE=")){
                        String showMessage = responseSplit.replace("SHOWMESSAGE=","");
                        Constants.SHOW_MESSAGE = showMessage;
                        SPHelper.getSpHelper().saveSHOW_MESSAGE(showMessage);
                        // Each letter is tested on its own; L and W only ever set their flags to
                        // true here, never back to false.
                        if (!TextUtils.isEmpty(showMessage) && showMessage.contains("L")) {
                            Constants.IS_SHOW_MESSAGE_REMIND = true;
                        }
                        if (!TextUtils.isEmpty(showMessage) && showMessage.contains("W")) {
                            Constants.IS_OPEN_SHIPPING_SORT = true;
                        }
                        // V is checked first, so a value holding both V and v counts as VIP; with
                        // neither letter the VIP state is left as it was.
                        if (!TextUtils.isEmpty(showMessage) && showMessage.contains("V")) {
                            Constants.IS_VIP_SERVICE = true;
                            SPHelper.getSpHelper().saveVIP_SERVICE_USER(true);
                        }else if (!TextUtils.isEmpty(showMessage) && showMessage.contains("v")) {
                            Constants.IS_VIP_SERVICE = false;
                            SPHelper.getSpHelper().saveVIP_SERVICE_USER(false);
                        }
                        if (!TextUtils.isEmpty(showMessage) && showMessage.contains("Z")) {
                            long  showAgreeTime = SPHelper.getSpHelper().getShowAgreeTime();
                            long currentTime = System.currentTimeMillis();
                            // Opens the agreement screen only when more than 86,400,000 ms (24
                            // hours) have passed since the stored time; FLAG_ACTIVITY_NEW_TASK
                            // lets it start without an Activity context.
                            if (currentTime -  showAgreeTime> 1000 * 60 * 60 * 24){
                                ARouter.getInstance().build("/account/UserAgreeRemindActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                            }
                        }
                        // Safe-user status needs both an S in the value and a logged-in token;
                        // missing either sets it false.
                        if (!TextUtils.isEmpty(showMessage) && showMessage.contains("S") && !TextUtils.isEmpty(Constants.token)) {

                                // The event is posted only when the status changes, not on every
                                // response carrying the cookie.
                                if (!Constants.IS_SUN_SAFE_USER){
                                    SafeUserEvent safeUserEvent = new SafeUserEvent(true);
                                    EventBus.getDefault().post(safeUserEvent);
                                }

                                Constants.IS_SUN_SAFE_USER = true;
                                SPHelper.getSpHelper().saveBSafeUser(true);
                        }else {//不是安全用户
                            if (Constants.IS_SUN_SAFE_USER){
                                SafeUserEvent safeUserEvent = new SafeUserEvent(false);
                                EventBus.getDefault().post(safeUserEvent);
                            }

                            Constants.IS_SUN_SAFE_USER = false;
                            SPHelper.getSpHelper().saveBSafeUser(false);
                        }
                        // Only the first piece containing SHOWMESSAGE= is used.
                        break;
                    }
                }
            }

            if(application == null || CommonUtils.isNetworkConnected(application)) {
                response = response.newBuilder().header("Cache-Control", "public, max-age=0")
                        .removeHeader("Pragma") //清除头信息，因为服务器如果不支持，会返回一些干扰信息，不清除下面无法生效
                        .build();
            } else {
                response = response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale="  //获取cache数据
                        + 60 * 60 * 24 * 28)                 //设置超时
                        .removeHeader("Pragma").build();
            }

            return response;
        };


        // Computed once and kept in Constants, so later clients reuse the same string. RELEASE
        // fills the first slot inside the parentheses and MODEL the one after Android. The header
        // values handed to the builder below are fixed when the client is built, so a later change
        // of language, channel or user agent reaches requests only through a newly built client.
        if(TextUtils.isEmpty( Constants.USER_AGENT)){
             Constants.USER_AGENT = String.format("%s-%s/%s (%s; Android %s) [%s; %s]", Constants.LOCAL_BUILD_FLAVOR,
                    "CJdropshipping",
                    Constants.getLocalVersionName(),
                    Build.VERSION.RELEASE,//手机版本
                    Build.MODEL, //手机型号
                    CommonUtils.getAndoirdId(),
                    SPHelper.getSpHelper().getCjNum()
            );
        }



        //添加请求头
        builder.addInterceptor(new BasicParamsInterceptor.Builder().addQueryParam("os", "Android") //os=Android
                .addHeaderParam("platform","android")//platform=android
                .addHeaderParam("cjAppType","android")//cjAppType=android
                .addHeaderParam("channel",SPHelper.getSpHelper().getBuildFlavor()) //品牌渠道
                .addHeaderParam("deviceType","2") //设备类型
                .addHeaderParam("system","1")
                .addHeaderParam("deviceId", CommonUtils.getAndoirdId())
                .addHeaderParam("User-Agent", Constants.USER_AGENT)
                .addHeaderParam("rule-version",  "2928")
                .addHeaderParam("version", application == null ?"1.15.1":  CommonUtils.getAppVersionName(application))
                .addHeaderParam("language",  Constants.SYSTEM_LANGUAGE)
                .build());


        //同一个缓存拦截器同时作为业务拦截器和网络拦截器
        builder.addInterceptor(interceptor);

        // The same interceptor is also a network interceptor, so on a network fetch the cookie
        // parsing and Cache-Control rewrite run on the raw response before OkHttp stores it, and
        // again at application level; a response served from cache skips the network pass.
        builder.addNetworkInterceptor(interceptor);

        // The Cache-Control values the interceptor writes on network responses decide what this
        // cache keeps and how long it may be reused.
        builder.cache(cache);//给请求增加缓存



        //调试
        //添加Stetho拦截器
        builder.addNetworkInterceptor(new StethoInterceptor());


        //设置请求超时时间
        if (timeOut>10) {
            builder.connectTimeout(timeOut, TimeUnit.SECONDS); //设置连接超时
            builder.readTimeout(timeOut, TimeUnit.SECONDS); //设置读取超时
            builder.writeTimeout(timeOut, TimeUnit.SECONDS); //设置写入超时
        }else {
            builder.connectTimeout(50, TimeUnit.SECONDS); //设置连接超时
            builder.readTimeout(50, TimeUnit.SECONDS); //设置读取超时
            builder.writeTimeout(50, TimeUnit.SECONDS); //设置写入超时
        }
        // Lets OkHttp retry a request on another route or connection after a connection-level
        // failure.
        builder.retryOnConnectionFailure(true);//失败重连
        return builder.build();
    }



}
