/*
 * A distinct result type in the rk2 package that adds nothing to BasicEncryptResult.
 */
package com.telvotec.dev.pojo.protect.rk2;

import com.telvotec.dev.pojo.protect.BasicEncryptResult;

public class IdspkeyEncryptResult extends BasicEncryptResult {
}
