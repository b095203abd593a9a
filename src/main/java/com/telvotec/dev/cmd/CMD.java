/*
 * Command code is the class name's first two letters; getResCmdName bumps the second character, X4
 * giving X5.
 */
package com.telvotec.dev.cmd;

public class CMD {

    public String getCmdName() {
        String clazzName = this.getClass().getSimpleName();
        return clazzName.substring(0, 2);
    }

    public static String getResCmdName(String cmdName) {
        return cmdName.substring(0, 1) + (char)(cmdName.charAt(1) + 1);
    }

}
