/*
 * A distinct result type in the rk2 package that adds nothing to BasicDecryptResult.
 */
package com.telvotec.dev.pojo.protect.rk2;

import com.telvotec.dev.pojo.protect.BasicDecryptResult;

public class IdspkeyDecryptResult extends BasicDecryptResult {
}
