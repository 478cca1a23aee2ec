/* Stand-in for the game engine's side of SocialManagerNative: prints each call on one line (through System.out). */
#include <jni.h>
#include <stdio.h>

static void print_call(JNIEnv *env, const char *name, const char *id, jobject map) {
    jclass str = (*env)->FindClass(env, "java/lang/String");
    jstring text = (jstring) (*env)->CallStaticObjectMethod(env, str,
            (*env)->GetStaticMethodID(env, str, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;"), map);
    const char *c = (*env)->GetStringUTFChars(env, text, NULL);
    char line[4096];
    snprintf(line, sizeof line, "%s(%s%s)", name, id, c);
    (*env)->ReleaseStringUTFChars(env, text, c);
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, sys, (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V"),
            (*env)->NewStringUTF(env, line));
}

static void print_id_call(JNIEnv *env, const char *name, jint agentId, jobject map) {
    char id[24];
    snprintf(id, sizeof id, "%d, ", (int) agentId);
    print_call(env, name, id, map);
}

JNIEXPORT void JNICALL Java_com_libSocial_SocialManagerNative_nativeOnLoginResult(JNIEnv *env, jclass cls, jint agentId, jobject map) {
    print_id_call(env, "nativeOnLoginResult", agentId, map);
}

JNIEXPORT void JNICALL Java_com_libSocial_SocialManagerNative_nativeOnUpdateUserInfoFinish(JNIEnv *env, jclass cls, jint agentId, jobject map) {
    print_id_call(env, "nativeOnUpdateUserInfoFinish", agentId, map);
}

JNIEXPORT void JNICALL Java_com_libSocial_SocialManagerNative_nativeOnShareResult(JNIEnv *env, jclass cls, jobject map) {
    print_call(env, "nativeOnShareResult", "", map);
}

JNIEXPORT void JNICALL Java_com_libSocial_SocialManagerNative_nativeOnInviteResult(JNIEnv *env, jclass cls, jobject map) {
    print_call(env, "nativeOnInviteResult", "", map);
}

JNIEXPORT void JNICALL Java_com_libSocial_SocialManagerNative_nativeOnAskResult(JNIEnv *env, jclass cls, jobject map) {
    print_call(env, "nativeOnAskResult", "", map);
}
