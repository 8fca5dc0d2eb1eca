package com.ali.security;

import java.util.concurrent.atomic.AtomicBoolean;

public class MinosSecurityLoad_b883756f1de09692413681e12142014b{
    public static AtomicBoolean isLoadLibrary = new AtomicBoolean(false);

    //loading so files
    public static void SLoad(String library){

        // A call made while another thread is loading returns at once, without loading the library
        // and without waiting for the other load.
        if(isLoadLibrary.compareAndSet(false,true)){
            try{
                System.loadLibrary(library);
            }finally{
                isLoadLibrary.set(false);
            }
        }
    }
}
