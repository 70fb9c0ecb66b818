/* Stand-in for the native game library libownlibxml.so, which is not in this project.
 * Each native method that the Java side declares is here and does nothing. */
#include <jni.h>

/* The Java side declares no method of this library; it is only loaded. */
