/*
 * Holds a BaseLoadImageModel that starts as null until its setter runs; init passes this builder
 * itself to WidgetLibrary.INSTANCE.init.
 */
package com.vallario.widget;

import com.vallario.widget.imp.BaseLoadImageModel;

public final class WidgetLibraryBuilder {
	private BaseLoadImageModel loadImageModel;

	public final void init() {
		WidgetLibrary.INSTANCE.init(this);
	}

	public final BaseLoadImageModel getLoadImageModel() {
		return loadImageModel;
	}

	public final void setLoadImageModel(BaseLoadImageModel loadImageModel) {
		this.loadImageModel = loadImageModel;
	}
}
