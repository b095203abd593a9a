package com.telvotec.dev.cmd.swxa;

import com.telvotec.dev.cmd.CMD;
import com.telvotec.dev.conf.MessageHead;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the device commands. A request is the message head, then every byte[] field that the
 * command class declares and has set, in declaration order; a null field is not sent.
 */
public class SWXA_CMD extends CMD {

    /**
     * Returns null when a field cannot be read, which Device answers with "07".
     */
    public byte[] getCmdBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(MessageHead.sample);
            for (Field field : getClass().getDeclaredFields()) {
                if (field.getType() != byte[].class || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                byte[] value = (byte[]) field.get(this);
                if (value != null) {
                    out.write(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return out.toByteArray();
    }
}
