package com.telvotec.dev.func.h2;

import com.telvotec.dev.conf.Device;
import com.telvotec.dev.pojo.GenH2Parameters;
import com.telvotec.dev.pojo.GenH2Result;

public interface IH2Func {
	/**
	 * 生成H2入口函数
	 * 
	 * @param device
	 * @param para
	 * @return
	 */
	GenH2Result genH2(Device device, GenH2Parameters para);
}
