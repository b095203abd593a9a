/*
 * A distinct result type in the rk1 package that adds nothing to BasicSignResult.
 */
package com.telvotec.dev.pojo.sign.rk1;

import com.telvotec.dev.pojo.sign.BasicSignResult;

public class IdsokeySignResult extends BasicSignResult {
}
