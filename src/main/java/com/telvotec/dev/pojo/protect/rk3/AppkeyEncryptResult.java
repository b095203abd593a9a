/*
 * A distinct result type in the rk3 package that adds nothing to BasicEncryptResult.
 */
package com.telvotec.dev.pojo.protect.rk3;

import com.telvotec.dev.pojo.protect.BasicEncryptResult;

public class AppkeyEncryptResult extends BasicEncryptResult {
}
