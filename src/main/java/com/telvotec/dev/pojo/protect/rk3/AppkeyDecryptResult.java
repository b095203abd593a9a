/*
 * A distinct result type in the rk3 package that adds nothing to BasicDecryptResult.
 */
package com.telvotec.dev.pojo.protect.rk3;

import com.telvotec.dev.pojo.protect.BasicDecryptResult;

public class AppkeyDecryptResult extends BasicDecryptResult {
}
