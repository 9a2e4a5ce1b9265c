/*
 * Stand-in for the game's native engine (libGame.so). It draws nothing: it only logs each message
 * that Java posts to the engine, through android.util.Log with the tag "Game".
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_evdetix_shared_JniBridge_handleGlMessage(JNIEnv *env, jclass bridge, jstring messageJson)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "Game"), messageJson);
}
