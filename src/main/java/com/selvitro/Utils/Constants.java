/*
 * Declares a Constants class that has no members.
 */
package com.selvitro.Utils;

public class Constants {
}
