/*
 * Mutable holder for the optional models, filled by chained setters that each return this.
 * BaseLibrary.init calls the page-status model and stores this instance itself, not a copy.
 * Screens and the loading dialog read the other models back through BaseLibrary.getConfig.
 */
package com.vallario.base;

import com.vallario.base.anim.BaseActivitySwitchAnim;
import com.vallario.base.imp.BaseLoadingModel;
import com.vallario.base.imp.BasePageStatusModel;
import com.vallario.base.imp.BaseToastModel;

/**
 * The models the base screens use: page statuses, the loading dialog, toasts and the activity
 * switch animation. Any of them may stay null.
 */
public final class BaseLibraryConfig {
    /**
     * BaseLibrary.init calls this model's initPageStatus before it stores the config.
     */
    private BasePageStatusModel pageStatusModelImp;
    /**
     * Read by LoadingModelDialog for its layout, its message updates and its dismiss rules.
     */
    private BaseLoadingModel loadingModelImp;
    /**
     * When this is null, BaseActivity and BaseFragment show a short Android Toast instead.
     */
    private BaseToastModel toastModelImp;
    private BaseActivitySwitchAnim activitySwitchAnim;

    public BasePageStatusModel getPageStatusModelImp() {
        return pageStatusModelImp;
    }

    /**
     * Example: new BaseLibraryConfig().setPageStatusModelImp(p).setToastModelImp(t).
     */
    public BaseLibraryConfig setPageStatusModelImp(BasePageStatusModel pageStatusModelImp) {
        this.pageStatusModelImp = pageStatusModelImp;
        return this;
    }

    public BaseLoadingModel getLoadingModelImp() {
        return loadingModelImp;
    }

    public BaseLibraryConfig setLoadingModelImp(BaseLoadingModel loadingModelImp) {
        this.loadingModelImp = loadingModelImp;
        return this;
    }

    public BaseToastModel getToastModelImp() {
        return toastModelImp;
    }

    public BaseLibraryConfig setToastModelImp(BaseToastModel toastModelImp) {
        this.toastModelImp = toastModelImp;
        return this;
    }

    public BaseActivitySwitchAnim getActivitySwitchAnim() {
        return activitySwitchAnim;
    }

    public BaseLibraryConfig setActivitySwitchAnim(BaseActivitySwitchAnim activitySwitchAnim) {
        this.activitySwitchAnim = activitySwitchAnim;
        return this;
    }
}
