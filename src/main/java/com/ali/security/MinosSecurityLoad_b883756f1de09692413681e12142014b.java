package com.ali.security;

import java.util.concurrent.atomic.AtomicBoolean;

public class MinosSecurityLoad_b883756f1de09692413681e12142014b{
    public static AtomicBoolean isLoadLibrary = new AtomicBoolean(false);

    //loading so files
    public static synchronized void SLoad(String library){

        // Loads run one at a time; a call made while another thread is loading waits for it.
        if(isLoadLibrary.compareAndSet(false,true)){
            try{
                System.loadLibrary(library);
            }finally{
                isLoadLibrary.set(false);
            }
        }
    }
}
