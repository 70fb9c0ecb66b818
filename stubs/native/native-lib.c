/* Stand-in for the native game library libnative-lib.so, which is not in this project.
 * Each native method that the Java side declares is here and does nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_MainActivity_backPressed(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_MainActivity_paused(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_MainActivity_resumed(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_MainActivity_getGameResult(JNIEnv *env, jobject self, jstring a0, jstring a1) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_MainActivity_setPCTrue(JNIEnv *env, jobject self) {}

JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_getListPostMemeSuccess(JNIEnv *env, jobject self, jstring a0, jint a1) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_getListPostMemeFailed(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_submitPostMemeSuccess(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_submitPostMemeFailed(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_refreshListPostMemeSuccess(JNIEnv *env, jobject self, jstring a0, jint a1) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_refreshListPostMemeFailed(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_likePostMemeSuccess(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_likePostMemeFailed(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onGetDataSensus2Success(JNIEnv *env, jobject self, jstring a0, jint a1) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onGetDataSensus2Failed(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onSubmitSensus2Success(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onSubmitSensus2Failed(JNIEnv *env, jobject self, jstring a0, jint a1) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onSetSensusSuccess(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onSetSensusFailed(JNIEnv *env, jobject self, jstring a0, jstring a1) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onPlayerClaimGiftSuccess(JNIEnv *env, jobject self, jint a0, jstring a1) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onPlayerClaimGiftFailed(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onFriendGetGiftSuccess(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onFriendGetGiftFailed(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onTextBoxReturnValue(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_onFinishRewardedAds(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_dratatec_tahubulat_JavaHelper_getGameResult(JNIEnv *env, jobject self, jint a0) {}

