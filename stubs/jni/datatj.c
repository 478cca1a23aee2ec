/* Stand-in for the game engine's native statistics of com.libTJ.DataTJManagerNative: prints each call on one line (through System.out). */
#include <jni.h>
#include <stdio.h>

static void print_call(JNIEnv *env, const char *name, jstring *args, int n) {
    char line[2048];
    int len = snprintf(line, sizeof line, "%s(", name);
    for (int i = 0; i < n && len < (int) sizeof line; i++) {
        const char *c = args[i] ? (*env)->GetStringUTFChars(env, args[i], NULL) : NULL;
        len += snprintf(line + len, sizeof line - len, "%s%s", i ? ", " : "", c ? c : "null");
        if (c) (*env)->ReleaseStringUTFChars(env, args[i], c);
    }
    if (len < (int) sizeof line) snprintf(line + len, sizeof line - len, ")");
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, sys, (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V"),
            (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_libTJ_DataTJManagerNative_adShowTJ(JNIEnv *env, jclass cls, jstring sid, jstring pos, jstring type, jstring param) {
    jstring a[] = {sid, pos, type, param};
    print_call(env, "adShowTJ", a, 4);
}

JNIEXPORT void JNICALL Java_com_libTJ_DataTJManagerNative_adClickTJ(JNIEnv *env, jclass cls, jstring sid, jstring pos, jstring type, jstring param) {
    jstring a[] = {sid, pos, type, param};
    print_call(env, "adClickTJ", a, 4);
}

JNIEXPORT void JNICALL Java_com_libTJ_DataTJManagerNative_adSelfShowTJ(JNIEnv *env, jclass cls, jstring sid, jstring pos, jstring type, jstring param) {
    jstring a[] = {sid, pos, type, param};
    print_call(env, "adSelfShowTJ", a, 4);
}

JNIEXPORT void JNICALL Java_com_libTJ_DataTJManagerNative_adReportTJ(JNIEnv *env, jclass cls, jstring sid, jstring pos, jstring type, jstring result, jstring param) {
    jstring a[] = {sid, pos, type, result, param};
    print_call(env, "adReportTJ", a, 5);
}
