/*
 * Empty marker interface; the command classes implement it beside their base class.
 */
package com.telvotec.dev.cmd;

public interface ICMD {

}
