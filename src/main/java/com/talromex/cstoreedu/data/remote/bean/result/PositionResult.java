/*
 * Response data of the position list. positions has no default value, so it stays null when the
 * server sends no list.
 */
package com.talromex.cstoreedu.data.remote.bean.result;

import com.talromex.cstoreedu.model.Position;

import java.util.List;

/**
 * desc:全部岗位 响应类
 */
public class PositionResult {

    private List<Position> positions;

    public List<Position> getPositions() {
        return positions;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }
}
