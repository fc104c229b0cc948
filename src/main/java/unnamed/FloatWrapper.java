/*
 * Forwards each float setting, with its parameter index, to FloatSetter.apply together with the
 * handler it was built with.
 */
package unnamed;

public final class FloatWrapper extends BaseWrapper{
    public final FloatSetter handler;
    
    public FloatWrapper(FloatSetter handler){
        super(handler);
        this.handler=handler;
    }
    
    @Override
    public final void setFloatValue(int param,float value){
        FloatSetter.apply(handler,param,value);
    }
    
}
