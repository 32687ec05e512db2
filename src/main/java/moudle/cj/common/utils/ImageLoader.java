package moudle.cj.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.custom.transform.GlideRoundTransform;

public class ImageLoader {


    /**
     * Host substrings for bCJOssUrl, created lazily by getOssUrlList and shared by every caller
     * through the returned reference.
     */
    private static List<String> list ;

    /**
     * Fallback resize size, used when no explicit size is given and the view has not been laid out
     * yet (its width or height is still 0).
     */
    private static final int resizeWidth = 400;
    private static final int resizeHeight = 400;
    public static final String PATH_HEAD = "file:///android_asset/";

    /**
     * Shared default options: the loading image is both placeholder and error drawable. Overloads
     * without their own RequestOptions fall back to this object.
     */
    private static RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_image_loading).error(R.mipmap.bg_image_loading);
    /**
     * Rounded-corner transform built with 4; what that number measures is defined in
     * GlideRoundTransform.
     */
    private static final GlideRoundTransform glideRoundTransform = new GlideRoundTransform(4);
    public static final CircleCrop glideCircleTransform = new CircleCrop();

    public static void loadOssImage(Context context, String url, @NonNull ImageView view) {
        loadOssImage(context, url, view, 0, 0);
    }

    public static void loadOssImage(Context context, String url, @NonNull ImageView view, RequestOptions requestOptions) {
        loadOssImage(context, url, view, 0, 0, requestOptions);
    }

    /**
     * Builds options with a placeholder but no error drawable, unlike the shared options used by
     * the plain overloads.
     */
    public static void loadOssImageWithNoLoadingImage(Context context, String url, @NonNull ImageView view, int width, int height) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.bg_image_loading);
        loadOssImage(context, url, view, width, height, requestOptions);
    }

    public static void loadOssImage(Context context, String url, @NonNull ImageView view, int width, int height) {
        loadOssImage(context, url, view, width, height, options);
    }

    /**
     * Full form behind the other loadOssImage overloads; width and height of 0 mean no explicit
     * size was requested.
     */
    public static void loadOssImage(Context context, String url, @NonNull ImageView view, int width, int height, RequestOptions options) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        if (view == null) {
            return;
        }
        // A null url puts the loading image into the view directly, without Glide, so any earlier
        // image there is replaced.
        if (url == null) {
            if (view != null) {
                view.setImageResource(R.mipmap.bg_image_loading);
            }
            return;
        }
        String originalUrl = url;
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }
        // Urls ending in .ico are loaded as given, with no query stripped or added.
        if (!url.endsWith(".ico")) {
            url = getClearWidthHeightUrl(url);
            if (bCJOssUrl(originalUrl)) { //cjoss 图片加载宽高
                if (width != 0 && height != 0) {
                    url += "?x-oss-process=image/resize,w_" + width + ",h_" + height;
                } else {
                    if (view.getWidth() != 0 && view.getHeight() != 0) {
                        url += "?x-oss-process=image/resize,w_" + view.getWidth() + ",h_" + view.getHeight();
                    } else {
                        url += "?x-oss-process=image/resize,w_" + resizeWidth + ",h_" + resizeHeight;
                    }
                }
            }
        }
        // The url is trimmed only here, after the resize query was appended.
        GlideUrl glideUrl = new GlideUrl(url.trim(), new
                LazyHeaders.Builder().addHeader("referer", "https://android-client.shop.example/")
                .build());
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded, transformed result on
        // disk.
        Glide.with(context)
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(glideUrl)
                .apply(options)
                .into(view);
    }

    private static String getClearWidthHeightUrl(String url) {  //清除宽高信息
        if (!TextUtils.isEmpty(url) && url.contains("?x-oss-process")) {
            String[] split = url.split("\\?x-oss-process");
            return split[0];
        }
        return url;
    }


    public static void loadOssCircleImage(Context context, String url, ImageView view) {
        loadOssRoundImage(context, url, view, glideCircleTransform);
    }
    public static void loadOssCircleImage(Context context, String url, ImageView view,int errorResImg) {
        loadOssRoundImage(context, url, view,errorResImg, glideCircleTransform);
    }

    public static void loadOssRoundImage(Context context, String url, ImageView view) {
        loadOssRoundImage(context, url, view, glideRoundTransform);
    }

    public static void loadOssRoundImage(Context context, String url, ImageView view, Transformation<Bitmap> transformation) {
        loadOssRoundImage(context, url, view, R.mipmap.bg_image_loading, transformation);
    }

    public static void loadOssRoundImage(Context context, String url, ImageView view,int errorResImg) {
        loadOssRoundImage(context, url, view, errorResImg, glideRoundTransform);
    }

    /**
     * A null url shows errorResImg through the same transformation.
     */
    public static void loadOssRoundImage(Context context, String url, ImageView view,int errorResImg, Transformation<Bitmap> transformation) {
        // The null-url case is handled before the view and context checks, so it repeats those
        // checks inline before asking Glide to draw errorResImg through the same transformation.
        if (url == null) {
            if (view != null && context != null && checkActivityStatusOk(context)) {
                Glide.with(context)
                        .asBitmap()
                        .load(errorResImg)
                        .apply(options)
                        .transform(transformation)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .into(view);
            }
            return;
        }
        if (view == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }

        // getOsssUrl adds the https prefix and, for listed hosts, a resize query sized from the
        // view.
        url = getOsssUrl(url, view);

        // errorResImg serves as both placeholder and error image here, instead of the shared
        // options.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(errorResImg)
                .error(errorResImg);
        GlideUrl glideUrl = new GlideUrl(url.trim(), new LazyHeaders.Builder()
                .addHeader("referer", "https://android-client.shop.example/")
                .build());
        Glide.with(context).asBitmap().transform(transformation)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(requestOptions).into(view);
    }

    /**
     * Same url handling as loadOssRoundImage, but it always uses the shared options and the
     * rounded transform. It sets no disk cache strategy, so Glide's default applies.
     */
    public static void loadOssRoundImage2(Context context, String url, @NonNull ImageView view) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        if (url == null) {
            if (view != null) {
                view.setImageResource(R.mipmap.bg_image_loading);
            }
            return;
        }

        url = getOsssUrl(url, view);


        GlideUrl glideUrl = new GlideUrl(url.trim(), new
                LazyHeaders.Builder().addHeader("referer", "https://android-client.shop.example/")
                .build());
        Glide.with(context)
                .asBitmap()
                .load(glideUrl)
                .apply(options)
                .transform(glideRoundTransform)
                .into(view);
    }

    /**
     * Besides the referer, sends Constants.token as an Authorization header. The url is not given
     * a prefix or resize query, and an empty url shows the loading image through Glide.
     */
    public static void load(Context context, String url, @NonNull ImageView view) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            GlideUrl glideUrl = new GlideUrl(url.trim(), new LazyHeaders.Builder().addHeader
                    ("Authorization", Constants.token).addHeader("referer", "https://android-client.shop.example/").build());
            Glide.with(context)
                    .load(glideUrl)
                    .apply(options)
                    .into(view);
        } else
            Glide.with(context).load(R.mipmap.bg_image_loading).apply(options).into(view);
    }

    /**
     * Like load but without the shared options on the network request, so there is no placeholder
     * or error image while fetching.
     */
    public static void loadNoOptions(Context context, String url, @NonNull ImageView view) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            GlideUrl glideUrl = new GlideUrl(url.trim(), new LazyHeaders.Builder()
                    .addHeader("Authorization", Constants.token)
                    .addHeader("referer", "https://android-client.shop.example/")
                    .build());
            Glide.with(context)
                    .load(glideUrl)
                    .into(view);
        } else
            Glide.with(context)
                    .load(R.mipmap.bg_image_loading)
                    .apply(options)
                    .into(view);
    }

    /**
     * Urls starting with http go through loadOssImage sized to the DpPxUtils width and height.
     * Anything else is read as a local file path, and an empty url leaves the view untouched.
     */
    public static void loadUnknownTypeImage(Context context, String url, @NonNull ImageView view, RequestOptions options) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            loadOssImage(context, url, view, DpPxUtils.getWidth(context), DpPxUtils.getHeith(context),options);
        } else {
            Glide.with(context).load(new File(url)).apply(options).into(view);
        }
    }

    /**
     * Only an error image is set, with no placeholder. A local path is loaded as a File.
     */
    public static void loadChatImage(Context context, String url, @NonNull ImageView view) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        RequestOptions options1 = new RequestOptions().error(R.mipmap.bg_image_loading);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Http urls that do not end in .ico always get a 400 by 400 resize query, whatever their
        // host. No https prefix is added here.
        if (url.startsWith("http")) {
            if (!url.endsWith(".ico")) {
                url = getClearWidthHeightUrl(url);
                url += "?x-oss-process=image/resize,w_" + resizeWidth + ",h_" + resizeHeight;
            }
            GlideUrl glideUrl = new GlideUrl(url, new
                    LazyHeaders.Builder().addHeader("referer", "https://android-client.shop.example/")
                    .build());
            Glide.with(context)
                    .asDrawable()
                    .load(glideUrl)
                    .apply(options1)
                    .into(view);
        } else {
            Glide.with(context).load(new File(url)).apply(options1).into(view);
        }
    }
    public static void loadFileImage(Context context, File url, ImageView view) {
        loadFileImage(context, url, view, glideRoundTransform);
    }
    /**
     * Both memory and disk caches are skipped, so a file rewritten at the same path is decoded
     * again instead of being served from cache.
     */
    public static void loadFileImage(Context context, File url, ImageView view, Transformation<Bitmap> transformation) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).transform(transformation).skipMemoryCache(true).into(view);
    }

    /**
     * Same uncached file load as loadFileImage, but with no transformation applied.
     */
    public static void loadFileImage2(Context context, File file, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        Glide.with(context)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }
    /**
     * 从资源文件中加载图片
     * @param pathFromName
     * @param imageView
     */
    public static void loadAssetsFileImage(Context mContext,String pathFromName, ImageView imageView){
        if (mContext == null) {
            return;
        }
        if (!checkActivityStatusOk(mContext)) {
            return;
        }
        if (null==imageView){
            return;
        }
        // The path is appended to PATH_HEAD as is, with no separator added.
        Glide.with(mContext)
                .load(PATH_HEAD+pathFromName)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }
    public static void loadUnknownTypeImageNoPlaceHolder(Context context, String url, @NonNull ImageView view) {
        loadUnknownTypeImage(context, url, view, false);
    }

    /**
     * @param placeholder 是否使用占位图
     */
    public static void loadUnknownTypeImage(Context context, String url, @NonNull ImageView view, Boolean placeholder) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            loadOssImage(context, url, view, DpPxUtils.getWidth(context), DpPxUtils.getHeith(context));
        } else {
            if (placeholder) {
                Glide.with(context).load(new File(url)).apply(options).into(view);
            } else {
                Glide.with(context).load(new File(url)).into(view);
            }
        }
    }


    /**
     * Empty urls and the Constants.EMPTY_HEAD_IMAGE_URL_TAG marker return early, leaving whatever
     * the view already shows.
     */
    public static void loadUserHeadImage(final Context context, String url, final ImageView view) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (Constants.EMPTY_HEAD_IMAGE_URL_TAG.equals(url)) {
            return;
        }
        // The local head-image cache is used only when both storage permissions are granted.
        // Otherwise the url goes to loadOssRoundImage with rounded corners instead of the circle
        // crop.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (!url.startsWith("http")) {
                url = "https://" + url;
            }
            // A 100 by 100 resize is appended unless the url already has a resize query or ends in
            // .ico.
            if (!url.contains("?x-oss-process=image/resize") && !url.endsWith(".ico")) {
                url += "?x-oss-process=image/resize,w_100,h_100";
            }

            // The file name is built from the final url, resize suffix included, so the same url
            // maps to the same cached file.
            final String imageSaveName = MathUtils.getStringMD5(url) + ".jpg";
            String imagePath = CommonFileUtils.getSDHeadImageFileDir(context) + File.separator + imageSaveName;
            File f = new File(imagePath);
            // A cached file is shown directly with a circle crop, skipping the network.
            if (f.exists()) {
                ImageLoader.loadFileImage(context, f, view, ImageLoader.glideCircleTransform);
            } else {
                GlideUrl glideUrl = new GlideUrl(url, new
                        LazyHeaders.Builder().addHeader("referer", "https://android-client.shop.example/")
                        .build());
                // The download target is not bound to the view. The bitmap, already rounded by
                // glideRoundTransform, is saved to disk and then shown from that file with a
                // circle crop.
                Glide.with(context).asBitmap().load(glideUrl).transform(glideRoundTransform).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Nothing is shown if saving fails or the file is missing afterwards.
                        if(CommonFileUtils.saveBitmapAsFile(CommonFileUtils.getSDHeadImageFileDir(context), imageSaveName, resource)){
                            String path = CommonFileUtils.getSDHeadImageFileDir(context) + File.separator + imageSaveName;
                            File file = new File(path);
                            if(file.exists()){
                                ImageLoader.loadFileImage(context, file, view, ImageLoader.glideCircleTransform);
                            }
                        }
                    }
                });
            }

        } else {
            loadOssRoundImage(context, url, view);
        }
    }


    /**
     * Uncached, circle-cropped resource load. loadResourceRoundImage below is the rounded-corner
     * counterpart.
     */
    public static void loadResourceCircleImage(Context context, int resourceId, ImageView view) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        Glide.with(context).load(resourceId).diskCacheStrategy(DiskCacheStrategy.NONE).transform(glideCircleTransform).skipMemoryCache(true).into(view);
    }

    /**
     * Both caches are skipped, so each call decodes the given bytes again.
     */
    public static void loadBytesImage(Context context,byte[] bytes, ImageView view) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        Glide.with(context).load(bytes).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(view);
    }


    public static void loadResourceRoundImage(Context context, int resourceId, ImageView view) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        Glide.with(context).load(resourceId).diskCacheStrategy(DiskCacheStrategy.NONE).transform(glideRoundTransform).skipMemoryCache(true).into(view);
    }


    /**
     * Only Activity contexts are checked. Any other Context always passes. Callers use this to
     * avoid starting Glide.with on an Activity that is finishing or destroyed.
     */
    public static boolean checkActivityStatusOk(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Caller must pass a non-null url, since startsWith is called on it directly. The host match
     * uses the prefixed url. A view laid out at 300 by 150 gives
     * ?x-oss-process=image/resize,w_300,h_150; before layout, 400 by 400 is used.
     */
    public static String getOsssUrl(String url, ImageView view) {
        if (!url.startsWith("http")){
            url = "https://" + url;
        }
        // Ico urls skip both the query stripping and the resize suffix.
        if (url.endsWith(".ico")) {        //ico无需加载宽高属性
            return url;
        }
        //拼接宽高
        String destUrl = getClearWidthHeightUrl(url);

        if (bCJOssUrl(url)) {                   //cjoss 图片加载宽高
            if (view.getWidth() != 0 && view.getHeight() != 0) {
                destUrl += "?x-oss-process=image/resize,w_" + view.getWidth() + ",h_" + view.getHeight();
            } else {
                destUrl += "?x-oss-process=image/resize,w_" + resizeWidth + ",h_" + resizeHeight;
            }
        }
        return destUrl;
    }

    /**
     * Appends a video snapshot processing query as is, without checking whether the url already
     * has a query.
     */
    public static String getAliyunVideoCover(String url){
        return url + "?x-oss-process=video/snapshot,t_10000,m_fast";
    }

    /**
     * True for null, whitespace-only text, or a String equal to the word null.
     */
    private static boolean strIsEmptyOrNullCharacter(CharSequence str) {
        return str == null || str.toString().trim().length() == 0 || str.equals("null");
    }

    public static List<String> getOssUrlList(){
        // The list is rebuilt whenever it is null or empty, so clearing it through the returned
        // reference restores the three default hosts on the next call.
        if(list == null || list.size()==0){
            list = new ArrayList<>(3);
            list.add("cc-west-usa.oss");
            list.add("oss.shop.example");
            list.add("cc-west-usa.shop.example");
        }
        return list;
    }


    /**
     * Plain substring containment: true as soon as any non-empty entry occurs anywhere in the url.
     * The url must be non-null.
     */
    public static boolean bCJOssUrl(String url){
        if(!CommonUtils.listIsEmpty(getOssUrlList())){
            for (String s : getOssUrlList()) {
                if(!TextUtils.isEmpty(s) && url.contains(s)){
                    return true;
                }
            }
        }
        return false;
    }




    /**
     * Loads an in-memory Bitmap with both caches skipped.
     */
    public static void loadBitmapImage(Context context, Bitmap bitmap, ImageView view) {
        if (context == null) {
            return;
        }
        if (!checkActivityStatusOk(context)) {
            return;
        }
        Glide.with(context).load(bitmap).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(view);
    }



}
