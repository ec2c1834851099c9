/*
 * Lets the user replace their avatar. A bottom popup offers camera or gallery, and each is started
 * with startActivityForResult on the host activity using request code 1 or 2. The public cropPhoto
 * method asks for a 150x150 square crop under code 3. upLodBitmap saves a bitmap as a JPEG, posts
 * it as a multipart photo field, reads the returned image URL from result and passes it to
 * UserInfoService.modifyHeadUrl with the constructor's handler. mPhotoFile, mCropUri and mHeadUrl
 * are public fields that carry the capture file, the crop target and the uploaded URL from one
 * step to the next.
 */
package com.telrador.lotterynews.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.telrador.lotterynews.R;
import com.telrador.service.http.UserInfoService;
import com.telrador.service.http.NoticeBannerHttpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateHeadUrlPop implements View.OnClickListener, PopupWindow.OnDismissListener {
    private PopupWindow mPopupWindow;
    private Intent mIntent;
    private Activity mActivity;//真正创建PopupWindow的Activity
    Handler handler;
    public File mPhotoFile;
    public Uri mCropUri;
    String cardCode;
    public String mHeadUrl;

    /**
     * The activity is kept as a plain Activity, and handler receives the reply to modifyHeadUrl.
     */
    public UpdateHeadUrlPop(AppCompatActivity activity, String cardCode, Handler handler) {
        this.mActivity = activity;
        this.cardCode = cardCode;
        this.handler = handler;
    }

    public void showPopupwindow() {
        //获取xml布局文件
        View contentView = View.inflate(mActivity, R.layout.layout_popup, null);
        //自定义PopupWindow的创建
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //为PopupWindow设置View组件
        mPopupWindow.setContentView(contentView);

        /**
         * 找到PopupWindow中的tv控件，设置监听
         */
        TextView tvPhotograph = contentView.findViewById(R.id.tvPhotograph);
        tvPhotograph.setOnClickListener(this);
        TextView tvHandsetAlbum = contentView.findViewById(R.id.tvHandsetAlbum);
        tvHandsetAlbum.setOnClickListener(this);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);

        View view = View.inflate(mActivity, R.layout.activity_user_info, null);
        //在mActivity的最底端显示等效于setGravity(Gravity.BOTTOM),
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        mPopupWindow.setOnDismissListener(this);//popupWindow消失监听方法
    }

    //设置屏幕透明度
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }


    @Override
    public void onDismiss() {
        setBackgroundAlpha(1.0f);
        // Unlike setBackgroundAlpha, this also clears the dim flag, so the window goes back to
        // normal.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPhotograph:
                // Each option dismisses the popup first, which runs onDismiss and restores the
                // window before the next activity is launched.
                mPopupWindow.dismiss();
                mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The photo goes under tbz_image on external storage (the app's files folder when it
                // is not mounted) with a timestamped name, so shots taken in the same second share a file.
                String mPhotoPath = getSDPath() + "/" + getPhotoFileName();
                mPhotoFile = new File(mPhotoPath);
                // createNewFile only creates an empty file in advance. If it fails, the error is
                // logged and the camera is still launched with this path.
                if (!mPhotoFile.exists()) {
                    try {
                        mPhotoFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Because EXTRA_OUTPUT is set, the camera writes the full-size image to mPhotoFile
                // instead of returning it in the result intent.
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
                // In the host's onActivityResult, request code 1 is a camera capture, 2 a gallery
                // pick and 3 a crop.
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case R.id.tvHandsetAlbum:
                mPopupWindow.dismiss();
                mIntent = new Intent(Intent.ACTION_PICK);
                mIntent.setType("image/*");
                mActivity.startActivityForResult(mIntent, 2);
                break;
            case R.id.tvCancel:
                mPopupWindow.dismiss();
                break;
        }
    }


    /**
     * Writes a JPEG at quality 100 and replaces any file already at filepath. On an IOException it
     * logs the error and still returns the File, which may then be missing or incomplete.
     */
    public File saveBitmapFile(Bitmap bitmap,String filepath){
        File file=new File(filepath);//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress( Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return file;
    }

    public void cropPhoto(Uri uri) {
        // Uses the crop action with aspect 1:1 and an output of 150x150, so the avatar comes out
        // square.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // The crop is asked to write to small.jpg at the external storage root, the same path
        // every time, so each crop replaces the one before.
        mCropUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        mActivity.startActivityForResult(intent, 3);
    }

    /**
     * If storage is not mounted the app's own files folder is used instead.
     */
    public String getSDPath() {
        File sdDir = null;
        // Returns the root path plus /tbz_image and creates that folder on first use. For example,
        // a root of /storage/emulated/0 gives /storage/emulated/0/tbz_image.
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        } else {
            sdDir = mActivity.getFilesDir();
        }
        // 创建一个文件夹对象，赋值为外部存储器的目录
        if (!new File(sdDir.toString() + "/tbz_image").exists()) {
            new File(sdDir.toString() + "/tbz_image").mkdirs();
        }
        return sdDir.toString() + "/tbz_image";
    }


    /**
     * 使用当前系统时间来定义照片的名称filename
     *
     * @return filename
     */

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is a literal, so a photo taken at 14:05:09 is named IMG_ followed by the
        // date, an underscore, 140509 and .jpg.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    public void upLodBitmap(Bitmap bitmap) {
        File file = null;
        try {
            // If createSDFile fails there is no file to upload, so nothing is sent.
            file =new FileHelper(mActivity).createSDFile("croupPhoto.jpg");
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Every upload rewrites the same croupPhoto.jpg before attaching it.
        saveBitmapFile(bitmap,file.getPath());
        // The upload endpoint is the banner host base followed by /app/head/url.
        String url = NoticeBannerHttpUtil.BANNERHEADURL + "/app/head/url";
        RequestParams params = new RequestParams();
        try {
            // If the file cannot be opened, the error is logged and the request is still posted
            // without the photo field.
            params.put("photo",file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        AsyncHttpClientUtil.post(mActivity, url, params, String.class, new AsyncHttpClientUtil.HttpClientCallBack() {
            @Override
            public void onSuccess(Object bean) {
                try {
                    // The reply must be JSON whose result string is the stored image URL. If
                    // parsing fails, the avatar update is dropped and handler receives nothing.
                    JSONObject jsonObject = new JSONObject((String) bean);
                    mHeadUrl= jsonObject.getString("result");
                    //开始上传HeadUrl
                    upLoadHeadUrl(mHeadUrl);
                } catch (JSONException e) {

                }
            }

            // An upload failure is ignored here, so handler receives no message.
            @Override
            public void onFailure(String json, String error) {
            }
        });

    }

    private void upLoadHeadUrl(String s) {
        // Uses the logged-in user's card code from UserUtil rather than the cardCode field, and
        // sends the reply to the constructor's handler.
        UserInfoService.modifyHeadUrl(UserUtil.getUser().getCardCode(),s,	handler
        );
    }

}
