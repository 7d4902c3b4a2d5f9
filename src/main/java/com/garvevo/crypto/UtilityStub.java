/*
 * Declares an empty final class with no fields or methods.
 */
package com.garvevo.crypto;

public final class UtilityStub
{
}
