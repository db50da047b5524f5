package com.talvalor.carstore.entity;

import java.util.List;

/**
 * A page of find posts (FindApi).
 */
public class FindBean extends BaseBean<List<GroupBean>> {
}
