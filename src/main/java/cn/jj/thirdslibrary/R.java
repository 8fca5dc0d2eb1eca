package cn.jj.thirdslibrary;

public final class R {

    private R(){
        //utility class no public constructor
    }
}
