/*
 * A distinct result type in the rk1 package that adds nothing to BasicDecryptResult.
 */
package com.telvotec.dev.pojo.protect.rk1;

import com.telvotec.dev.pojo.protect.BasicDecryptResult;

public class AppkeyDecryptResult extends BasicDecryptResult {
}
