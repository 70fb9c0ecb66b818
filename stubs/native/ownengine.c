/* Stand-in for the native game library libownengine.so, which is not in this project.
 * Each native method that the Java side declares is here and does nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ads_AdsManager_sendAdsIcon(JNIEnv *env, jobject self, jobjectArray a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ads_AdsManager_setRewardedAdsLoaded(JNIEnv *env, jobject self, jboolean a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ads_AdsManager_setFBRewardedAdsLoaded(JNIEnv *env, jobject self, jboolean a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ads_AdsManager_onFailedToCompleteAds(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ads_AdsManager_onFinishWatchAds(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ads_AdsManager_onFinishInterstitial(JNIEnv *env, jobject self) {}

JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_iap_IAPManager_IAPDataFinish(JNIEnv *env, jobject self, jstring a0, jstring a1) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_iap_IAPManager_IAPDataBought__Ljava_lang_String_2I(JNIEnv *env, jobject self, jstring a0, jint a1) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_iap_IAPManager_IAPDataBought__(JNIEnv *env, jobject self) {}

JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_playservice_PlayServiceManager_callListenerFinishLogin(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_playservice_PlayServiceManager_callListenerFailedLogin(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_playservice_PlayServiceManager_onLoadCloudFinish(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_playservice_PlayServiceManager_onSaveCloudSuccess(JNIEnv *env, jobject self) {}

JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ownconnectsdk_OwnConWrapper_onSuccessUserCode(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ownconnectsdk_OwnConWrapper_onFailedUserCode(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ownconnectsdk_OwnConWrapper_onSuccessLogin(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ownconnectsdk_OwnConWrapper_onFailedLogin(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ownconnectsdk_OwnConWrapper_onSuccessSetName(JNIEnv *env, jobject self, jstring a0) {}
JNIEXPORT void JNICALL Java_com_dratatec_ownengine_sdk_ownconnectsdk_OwnConWrapper_onFailedSetName(JNIEnv *env, jobject self, jstring a0) {}

