/*
 * Describes one network endpoint by IP and port, and sends raw command bytes to the device,
 * turning each outcome into a result code. Both execSocket overloads fail in the same order: null
 * input gives RC.SDK_EXCEPTION, any exception while sending gives RC.EQUIP_CONNECT_ERROR, and a
 * missing or empty reply gives RC.EQUIP_EXCEPTION. They differ only at the end. One passes the
 * reply bytes and a command name to CommonResultUtil.parseOutput, and the other returns the bytes
 * unparsed with RC.SUCCESS. isDeviceOk checks the address fields, but execSocket builds its
 * Request from the bytes alone and does not read ip or port.
 */
package com.telvotec.dev.conf;

import com.telvotec.dev.constant.Config;
import com.telvotec.dev.constant.RC;
import com.telvotec.dev.pool.NetCommunication;
import com.telvotec.dev.pool.Request;
import com.telvotec.dev.pool.Response;
import com.telvotec.dev.util.CommonResultUtil;
import com.telvotec.dev.util.FuncUtil;
import com.telvotec.dev.util.pojo.CommonResult;
import com.telvotec.dev.util.pojo.ExecResult;

public class Device {
    private String ip;
    private int port;
    /**
     * A boxed flag that starts at false; nothing in this class reads it, so its meaning is set by
     * callers.
     */
    private Boolean mayonline = false;


    public Device() {
    }

    public Device(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public Boolean getMayonline() {
        return mayonline;
    }

    public void setMayonline(Boolean mayonline) {
        this.mayonline = mayonline;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isDeviceOk() {
        if (FuncUtil.isNull(this.ip)) {
            Config.LOG.info("property IP null");
            return false;
        }
        // An int port defaults to 0, so 0 is treated as never set.
        if (this.port == 0) {
            Config.LOG.info("property PORT null");
            return false;
        }
        return true;
    }

    /**
     * @param in 中间数据
     * @return 设备返回结果对象
     * <p>
     * 访问设备
     */
    public CommonResult execSocket(byte[] in, String cmdName) {
        CommonResult cr = new CommonResult();
        Response response = null;
        if (in == null) {
            cr.setResult(RC.SDK_EXCEPTION);
            Config.LOG.info("cmd error");
            return cr;
        }
        try {
            NetCommunication net = new NetCommunication();
            Request request = new Request(in);
            response = net.socketCommunication(request);
        } catch (Exception e) {
            e.printStackTrace();
            cr.setResult(RC.EQUIP_CONNECT_ERROR);
            return cr;
        }
        if (response == null || response.getData() == null || response.getData().length == 0) {
            cr.setResult(RC.EQUIP_EXCEPTION);
            Config.LOG.info("device response null");
            return cr;
        }
        // On success the earlier empty result is discarded and the parsed object is returned as it
        // is, so its result code comes from parseOutput.
        cr = CommonResultUtil.parseOutput(response.getData(), cmdName);
        return cr;
    }

    /**
     * 访问设备，返回设备原始输出
     */
    public ExecResult execSocket(byte[] in) {
        ExecResult er = new ExecResult();
        Response response = null;
        if (in == null) {
            er.setResult(RC.SDK_EXCEPTION);
            Config.LOG.info("cmd error");
            return er;
        }
        try {
            NetCommunication net = new NetCommunication();
            Request request = new Request(in);
            response = net.socketCommunication(request);
        } catch (Exception e) {
            e.printStackTrace();
            er.setResult(RC.EQUIP_CONNECT_ERROR);
            return er;
        }
        if (response == null || response.getData() == null || response.getData().length == 0) {
            er.setResult(RC.EQUIP_EXCEPTION);
            Config.LOG.info("device response null");
            return er;
        }
        // Only this path sets SUCCESS; every earlier return leaves the output field unset.
        er.setOut(response.getData());
        er.setResult(RC.SUCCESS);

        return er;
    }


}
