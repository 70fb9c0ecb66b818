/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.dratatec.tahubulat;

public class InputSDKRemappingListener
{
}
