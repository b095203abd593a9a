/*
 * Result type for the single-factor AndHashByHRK2 operation, with no members of its own.
 */
package com.telvotec.dev.pojo.h;

public class EncryptAndHashByHRK2Result extends BasicResult {
}
