/* Stand-in for the game engine's side of CoreManagerNative: prints each call on one line. */
#include <jni.h>
#include <stdio.h>

static void print_str(JNIEnv *env, const char *name, jstring s) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    printf("%s(%s)\n", name, c ? c : "null");
    fflush(stdout);
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_selnoVio_CoreManagerNative_nativeWebDialogLoadFinish(JNIEnv *env, jclass cls, jboolean ok) {
    printf("nativeWebDialogLoadFinish(%s)\n", ok ? "true" : "false");
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_selnoVio_CoreManagerNative_nativeRewardFunc(JNIEnv *env, jclass cls, jstring content) {
    print_str(env, "nativeRewardFunc", content);
}

JNIEXPORT void JNICALL Java_com_selnoVio_CoreManagerNative_nativeJumpFunc(JNIEnv *env, jclass cls, jstring content) {
    print_str(env, "nativeJumpFunc", content);
}
