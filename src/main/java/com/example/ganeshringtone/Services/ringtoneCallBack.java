/*
 * Hook through which RingtoneApiClient.loadCategory reports whether a load got a reply.
 */
package com.example.ganeshringtone.Services;

public interface ringtoneCallBack {
    public boolean callBack(boolean replied);

}
