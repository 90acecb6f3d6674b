/*
 * One remote call that runs when execute is invoked and returns its response.
 */
package unnamed;

public interface RpcCall {

    /**
     * 执行RPC调用任务，返回字节数组作为响应数据。
     */
    public Object execute();
    
}
