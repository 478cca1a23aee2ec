/* Stand-in for the game engine's side of com.norneVio.ADManagerNative: prints each call on one line (through System.out). */
#include <jni.h>
#include <stdio.h>

static void print_line(JNIEnv *env, const char *line) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, sys, (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V"),
            (*env)->NewStringUTF(env, line));
}

static void print_ints(JNIEnv *env, const char *name, int n, int a, int b) {
    char line[128];
    if (n == 1)
        snprintf(line, sizeof line, "%s(%d)", name, a);
    else
        snprintf(line, sizeof line, "%s(%d, %d)", name, a, b);
    print_line(env, line);
}

JNIEXPORT void JNICALL Java_com_norneVio_ADManagerNative_nativeSetSourceItemStatus(JNIEnv *env, jclass cls, jint id, jint status) {
    print_ints(env, "nativeSetSourceItemStatus", 2, id, status);
}

JNIEXPORT void JNICALL Java_com_norneVio_ADManagerNative_nativeOpenResult(JNIEnv *env, jclass cls, jint id, jint result) {
    print_ints(env, "nativeOpenResult", 2, id, result);
}

JNIEXPORT void JNICALL Java_com_norneVio_ADManagerNative_nativeOnAdClicked(JNIEnv *env, jclass cls, jint id) {
    print_ints(env, "nativeOnAdClicked", 1, id, 0);
}

JNIEXPORT void JNICALL Java_com_norneVio_ADManagerNative_nativeAddGameCoin(JNIEnv *env, jclass cls, jint id, jint amount, jint result, jstring info) {
    const char *s = info ? (*env)->GetStringUTFChars(env, info, NULL) : NULL;
    char line[1024];
    snprintf(line, sizeof line, "nativeAddGameCoin(%d, %d, %d, %s)", id, amount, result, s ? s : "null");
    if (s)
        (*env)->ReleaseStringUTFChars(env, info, s);
    print_line(env, line);
}

JNIEXPORT void JNICALL Java_com_norneVio_ADManagerNative_nativeADTJ(JNIEnv *env, jclass cls, jint id, jint eventType, jint result) {
    char line[128];
    snprintf(line, sizeof line, "nativeADTJ(%d, %d, %d)", id, eventType, result);
    print_line(env, line);
}
