/* Stand-in for the game's native library libcocos2dcpp: each native method of the activity reports its call through android.util.Log. */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

#define CALL(name) JNIEXPORT void JNICALL Java_com_prinolix_spaceship_spaceship_##name(JNIEnv *env, jobject self) { report(env, #name); }
CALL(rootingCheckFunc)
CALL(addItemFunc01)
CALL(addItemFunc02)
CALL(addItemFunc03)
CALL(addItemFunc04)

JNIEXPORT void JNICALL Java_com_prinolix_spaceship_spaceship_setUUID(JNIEnv *env, jobject self, jstring uuid) {
    char text[128];
    const char *chars = (*env)->GetStringUTFChars(env, uuid, NULL);
    snprintf(text, sizeof text, "setUUID %s", chars);
    (*env)->ReleaseStringUTFChars(env, uuid, chars);
    report(env, text);
}

JNIEXPORT void JNICALL Java_com_prinolix_spaceship_spaceship_addItemIgaworks(JNIEnv *env, jobject self, jint count) {
    char text[64];
    snprintf(text, sizeof text, "addItemIgaworks %d", count);
    report(env, text);
}
