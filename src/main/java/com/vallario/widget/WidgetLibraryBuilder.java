package com.vallario.widget;

import com.vallario.widget.imp.BaseLoadImageModel;

public final class WidgetLibraryBuilder {
	private BaseLoadImageModel loadImageModel;

	/**
	 * Passes this builder itself to WidgetLibrary; loadImageModel is null unless set first.
	 */
	public final void init() {
		WidgetLibrary.INSTANCE.init$library_widget_release(this);
	}

	public final BaseLoadImageModel getLoadImageModel$library_widget_release() {
		return loadImageModel;
	}

	public final void setLoadImageModel$library_widget_release(BaseLoadImageModel loadImageModel) {
		this.loadImageModel = loadImageModel;
	}
}
