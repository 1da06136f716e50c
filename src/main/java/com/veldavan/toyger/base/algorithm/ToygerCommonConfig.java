package com.veldavan.toyger.base.algorithm;

import c3.a_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.Upload;
import com.veldavan.face.log.RecordService;

import java.util.Map;

public class ToygerCommonConfig {
	//算法日志等级
	public int logLevel = 0;
	//业务产品码
	public int productCode = 0;
	public long useXNN = 0L;
	public String extraConfig = "{}";


	/**
	 * Always rewrites extraConfig, even when config is null or parsing throws.
	 * canContinueDetectAction is set to false outside the try, so it survives any failure.
	 */
	public void parseConfig(Map<String, Object> config) {
		JSONObject obj = new JSONObject();
		try {
			if (config != null && config.containsKey("upload")){
				Object upload = config.get("upload");
				if(upload instanceof Upload){
					if(((Upload) upload).captureConfig != null) {
						obj.put("captureConfig", ((Upload) upload).captureConfig);
					}
					JSONObject o = (JSONObject) JSON.toJSON(upload);
					// captureConfig is removed here so it appears only under its own key, not
					// again inside blobConfig.
					o.remove("captureConfig");
					obj.put("blobConfig", o);
				}
			}
			Object wIsDebug = a_2.w().h().clientExtParams;
			obj.put("wlclientcfg", wIsDebug);
		} catch (Throwable e) {
			RecordService.getInstance().recordException(e);
		}
		obj.put("canContinueDetectAction",false);
		extraConfig = obj.toJSONString();
	}
}
