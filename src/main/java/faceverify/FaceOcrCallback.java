/*
 * Connects a verification flow's callbacks to two shared singletons. Getters read settings from
 * FaceSdkConfig, and setters store captured image bytes and recognised text in FaceWorkflow's
 * resultData, where later steps can read them. init returns the workflow to WorkState.INIT, so it
 * is meant to run before the update calls fill in results.
 */
package faceverify;

import facesdk.FaceSdkConfig;
import facesdk.FaceWorkflow;

import com.veldavan.face.WorkState;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ui.ToygerLandActivity;
import com.veldavan.face.ui.ToygerPortActivity;
import com.veldavan.face.verify.IOcrResultCallback;

public class FaceOcrCallback implements IOcrResultCallback {

    @Override
    public void init() {
        FaceWorkflow.getInstance().setWorkState(WorkState.INIT);
    }

    @Override
    public OSSConfig getOSSConfig() {
        return FaceSdkConfig.getInstance().getOssConfig();
    }

    @Override
    public void updateFrontBitmap(byte[] bitmap) {
        FaceWorkflow.getInstance().resultData.frontBitmap = bitmap;
    }

    @Override
    public void updateBackBitmap(byte[] bitmap) {
        FaceWorkflow.getInstance().resultData.backBitmap = bitmap;
    }

    @Override
    public void updateOcrInfo(String name, String num) {
        OCRInfo ocrInfo = new OCRInfo();
        ocrInfo.name = name;
        ocrInfo.num = num;
        // Each call replaces the whole ocrInfo object, so name and num from an earlier call are
        // not kept.
        FaceWorkflow.getInstance().resultData.ocrInfo = ocrInfo;
    }

    @Override
    public void sendResAndExit(String code) {
        // The code comes from the caller, and the second argument is always an empty string.
        FaceWorkflow.getInstance().sendResponseAndExit(code, "");
    }

    @Override
    public boolean needUseOss() {
        return FaceSdkConfig.getInstance().isNeedUseOss();
    }

    @Override
    public Class getFaceVerifyClazz() {
        // The landscape flag alone picks the activity. For example, true gives ToygerLandActivity
        // and false gives ToygerPortActivity.
        return FaceSdkConfig.getInstance().isLandscape() ? ToygerLandActivity.class : ToygerPortActivity.class;
    }

    @Override
    public IDTUIListener getUiCustomListener() {
        return FaceSdkConfig.getInstance().getUiCustomListener();
    }

}
