package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

public class DealCaseFitlerRequset {
}
